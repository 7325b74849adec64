// Stand-in for the maker's model library: a sign-in group with its member and signed counts.
package com.cydetia.mobile.esn.model.groupInfo;

import java.io.Serializable;

public class MSignGroup implements Serializable {

	private static final long serialVersionUID = 1L;

	private String gID;
	private String gName;
	private Integer personNum;
	private Integer signNum;

	public String getgID() {
		return gID;
	}

	public void setgID(String gID) {
		this.gID = gID;
	}

	public String getgName() {
		return gName;
	}

	public void setgName(String gName) {
		this.gName = gName;
	}

	public Integer getPersonNum() {
		return personNum;
	}

	public void setPersonNum(Integer personNum) {
		this.personNum = personNum;
	}

	public Integer getSignNum() {
		return signNum;
	}

	public void setSignNum(Integer signNum) {
		this.signNum = signNum;
	}

}
