// Stand-in for the maker's model library: one advertisement (splash ad) of a community.
package com.cydetia.mobile.esn.model.advertisement;

import java.io.Serializable;

public class MAdModel implements Serializable {

	private static final long serialVersionUID = 1L;

	private String adID;

	public String getAdID() {
		return adID;
	}
}
