/*
 * Serializable record of one cached feed: a row key, the owning user and circle, the feed id and
 * the whole feed stored as a JSON string. It has only accessors, with no parsing or checks.
 */
package com.cydetia.view.xuex.feed.model;

import java.io.Serializable;

/**
 * 
 * 动态数据库实体类
 * 
 */
public class MFeedDB implements Serializable {

	/**
	 * Keeping this value fixed lets instances serialized earlier still deserialize.
	 */
	private static final long serialVersionUID = -1254128231378924627L;

	private Integer _id; // id,主键
	private String uid; // 用户id
	private String communityID; // 用户所属圈子
	private String feedID; // 信息id
	/**
	 * Kept as raw text, so callers must turn it back into a feed themselves.
	 */
	private String feedJson; // 信息json字符串

	public Integer get_id() {
		return _id;
	}

	public void set_id(Integer _id) {
		this._id = _id;
	}

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public String getCommunityID() {
		return communityID;
	}

	public void setCommunityID(String communityID) {
		this.communityID = communityID;
	}

	public String getFeedID() {
		return feedID;
	}

	public void setFeedID(String feedID) {
		this.feedID = feedID;
	}

	public String getFeedJson() {
		return feedJson;
	}

	public void setFeedJson(String feedJson) {
		this.feedJson = feedJson;
	}

	
}
