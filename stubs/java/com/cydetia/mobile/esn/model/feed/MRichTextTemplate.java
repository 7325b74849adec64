// Stand-in for the maker's model library: a rich-text editing template, named by its drawable resources.
package com.cydetia.mobile.esn.model.feed;

import java.io.Serializable;

public class MRichTextTemplate implements Serializable {

	private static final long serialVersionUID = 1L;

	private String smallPicID;

	public String getSmallPicID() {
		return smallPicID;
	}

	public void setSmallPicID(String smallPicID) {
		this.smallPicID = smallPicID;
	}

}
