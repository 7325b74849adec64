package com.cydetia.view.xuex.app.model;

import com.cydetia.mobile.esn.model.topic.MPresetMenuMini;

/**
 * A preset menu (bottom tab or portal entry) of one community as kept on the device: the server's
 * menu plus the local unread/new flags.
 */
public class PresetMenu extends MPresetMenuMini {

	private static final long serialVersionUID = 1L;

	private String userID;
	private String communityID;
	private Integer unReadNum;
	private Integer isNew;
	private String unreadUpdateTime;

	public String getUserID() {
		return userID;
	}

	public void setUserID(String userID) {
		this.userID = userID;
	}

	public String getCommunityID() {
		return communityID;
	}

	public void setCommunityID(String communityID) {
		this.communityID = communityID;
	}

	public Integer getUnReadNum() {
		return unReadNum;
	}

	public void setUnReadNum(Integer unReadNum) {
		this.unReadNum = unReadNum;
	}

	public Integer getIsNew() {
		return isNew;
	}

	public void setIsNew(Integer isNew) {
		this.isNew = isNew;
	}

	public String getUnreadUpdateTime() {
		return unreadUpdateTime;
	}

	public void setUnreadUpdateTime(String unreadUpdateTime) {
		this.unreadUpdateTime = unreadUpdateTime;
	}
}
