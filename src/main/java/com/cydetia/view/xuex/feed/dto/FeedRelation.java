/*
 * Plain holder that links a user, a circle and a feed, along with a type tag and a sequence
 * number. It has only getters and setters and no checks, so every field may be null.
 */
package com.cydetia.view.xuex.feed.dto;

/**
 * 动态关系实体
 * 
 */
public class FeedRelation {

	private Integer _id; // 主键
	private String uID; // 用户id
	private String cID; // 圈子id
	private String feedID; // 信息id
	private String type; // 权限分片标识
	/**
	 * An Integer rather than an int, so it is null until set.
	 */
	private Integer seq; // 动态的序号

	public Integer get_id() {
		return _id;
	}

	public void set_id(Integer _id) {
		this._id = _id;
	}

	public String getuID() {
		return uID;
	}

	public void setuID(String uID) {
		this.uID = uID;
	}

	public String getcID() {
		return cID;
	}

	public void setcID(String cID) {
		this.cID = cID;
	}

	public void setFeedID(String feedID) {
		this.feedID = feedID;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getFeedID() {
		return feedID;
	}

	public Integer getSeq() {
		return seq;
	}

	public void setSeq(Integer seq) {
		this.seq = seq;
	}

}
