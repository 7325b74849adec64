// Stand-in for the maker's model library: the current person's card loaded after login.
package com.cydetia.mobile.esn.model.personInfo;

import java.io.Serializable;

public class MPersonCard implements Serializable {

	private static final long serialVersionUID = 1L;

	private String pID;
	private String pName;
	private String communityID;
	private String communityName;

	public String getpID() {
		return pID;
	}

	public void setpID(String pID) {
		this.pID = pID;
	}

	public String getpName() {
		return pName;
	}

	public void setpName(String pName) {
		this.pName = pName;
	}

	public String getCommunityID() {
		return communityID;
	}

	public String getCommunityName() {
		return communityName;
	}

}
