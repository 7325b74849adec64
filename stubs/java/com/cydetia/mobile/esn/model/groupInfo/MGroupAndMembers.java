// Stand-in for the maker's model library: a group together with its members.
package com.cydetia.mobile.esn.model.groupInfo;

import java.io.Serializable;

public class MGroupAndMembers implements Serializable {

	private static final long serialVersionUID = 1L;


}
