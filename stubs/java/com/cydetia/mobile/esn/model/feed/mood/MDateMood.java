// Stand-in for the maker's model library: one person's sign-in mood on a date.
package com.cydetia.mobile.esn.model.feed.mood;

import java.io.Serializable;

public class MDateMood implements Serializable {

	private static final long serialVersionUID = 1L;

	private String pName;
	private String mood;

	public String getpName() {
		return pName;
	}

	public void setpName(String pName) {
		this.pName = pName;
	}

	public String getMood() {
		return mood;
	}
}
