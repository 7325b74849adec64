// Stand-in for the maker's model library: a member of a group.
package com.cydetia.mobile.esn.model.groupInfo;

import java.io.Serializable;

public class MGroupPerson implements Serializable {

	private static final long serialVersionUID = 1L;


}
