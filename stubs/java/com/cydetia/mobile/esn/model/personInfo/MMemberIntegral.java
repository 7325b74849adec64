// Stand-in for the maker's model library: a member's points and level.
package com.cydetia.mobile.esn.model.personInfo;

import java.io.Serializable;

public class MMemberIntegral implements Serializable {

	private static final long serialVersionUID = 1L;

	private String personID;
	private Integer level;
	private Integer integral;

	public String getPersonID() {
		return personID;
	}

	public void setPersonID(String personID) {
		this.personID = personID;
	}

	public Integer getLevel() {
		return level;
	}

	public void setLevel(Integer level) {
		this.level = level;
	}

	public Integer getIntegral() {
		return integral;
	}

	public void setIntegral(Integer integral) {
		this.integral = integral;
	}

}
