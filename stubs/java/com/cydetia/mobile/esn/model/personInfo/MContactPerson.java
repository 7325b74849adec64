// Stand-in for the maker's model library: a person of the address book.
package com.cydetia.mobile.esn.model.personInfo;

import java.io.Serializable;

public class MContactPerson implements Serializable {

	private static final long serialVersionUID = 1L;

	private String pID;
	private String pName;
	private String logo;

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

	public void setLogo(String logo) {
		this.logo = logo;
	}
}
