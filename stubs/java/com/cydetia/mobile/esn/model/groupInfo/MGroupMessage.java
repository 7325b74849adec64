// Stand-in for the maker's model library: a message of a group.
package com.cydetia.mobile.esn.model.groupInfo;

import java.io.Serializable;

public class MGroupMessage implements Serializable {

	private static final long serialVersionUID = 1L;


}
