// Stand-in for the maker's model library: a feed (post) of a community.
package com.cydetia.mobile.esn.model.feed;

import java.io.Serializable;

public class MFeed implements Serializable {

	private static final long serialVersionUID = 1L;

	private String feedID;
	private String infoType;
	private Integer commentsNum;

	public String getFeedID() {
		return feedID;
	}

	public void setFeedID(String feedID) {
		this.feedID = feedID;
	}

	public String getInfoType() {
		return infoType;
	}

	public void setInfoType(String infoType) {
		this.infoType = infoType;
	}

	public Integer getCommentsNum() {
		return commentsNum;
	}

	public void setCommentsNum(Integer commentsNum) {
		this.commentsNum = commentsNum;
	}

}
