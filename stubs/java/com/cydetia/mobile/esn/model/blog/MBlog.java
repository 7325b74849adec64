// Stand-in for the maker's model library: a blog (long article) with its author, scope and page URL.
package com.cydetia.mobile.esn.model.blog;

import java.io.Serializable;

public class MBlog implements Serializable {

	private static final long serialVersionUID = 1L;

	private String blogID;
	private String title;
	private String blogUrl;
	private String personID;
	private String personName;
	private String tagNames;
	private String publishTime;
	private String rangeType;
	private String toPersonIDs;
	private String toPersonNames;
	private String toGroupID;
	private String toGroupName;

	public String getBlogID() {
		return blogID;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getBlogUrl() {
		return blogUrl;
	}

	public String getPersonID() {
		return personID;
	}

	public void setPersonID(String personID) {
		this.personID = personID;
	}

	public String getPersonName() {
		return personName;
	}

	public String getTagNames() {
		return tagNames;
	}

	public String getPublishTime() {
		return publishTime;
	}

	public String getRangeType() {
		return rangeType;
	}

	public String getToPersonIDs() {
		return toPersonIDs;
	}

	public String getToPersonNames() {
		return toPersonNames;
	}

	public String getToGroupID() {
		return toGroupID;
	}

	public String getToGroupName() {
		return toGroupName;
	}
}
