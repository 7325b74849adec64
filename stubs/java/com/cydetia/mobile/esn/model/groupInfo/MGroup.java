// Stand-in for the maker's model library: a group of a community.
package com.cydetia.mobile.esn.model.groupInfo;

import java.io.Serializable;

public class MGroup implements Serializable {

	private static final long serialVersionUID = 1L;


}
