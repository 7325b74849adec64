/*
 * Serializable holder for one notification record: user, community, notification and feed ids, a
 * numeric type, the payload as JSON text and its time as a string. Fields are public and also have
 * getters and setters, so callers can read or write them either way. toString prints every field.
 */
package com.cydetia.view.xuex.main.model;

import java.io.Serializable;

public class NotificationBean implements Serializable {
    /**
     * 序列化ID
     */
    private static final long serialVersionUID = 8995780324251482022L;
	public String userID;//用户id
	public String communityID;//社区id
	public String notificationID;//通知id
	/**
	 * Boxed Integer, so the type can be null when absent.
	 */
	public Integer notificationType;//通知类型
	/**
	 * Kept as raw JSON text; nothing in this bean parses it.
	 */
	public String notificationJson;//通知实体对象
	/**
	 * Stored as a string, so no date format is enforced here.
	 */
	public String notificationTime;//通知时间
	public String feedid;//动态id
	/**
	 * Primitive int, so an unset value reads as 0, never null, unlike notificationType.
	 */
	public int noticeType;//反馈状态类型
	
    @Override
    public String toString() {
        // String concatenation prints null fields as the text null rather than failing.
        return "NotificationBean [userID=" + userID + ", communityID=" + communityID + ", notificationID="
                + notificationID + ", notificationType=" + notificationType + ", notificationJson=" + notificationJson
                + ", notificationTime=" + notificationTime + ", feedid=" + feedid + ", noticeType=" + noticeType + "]";
    }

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

	public String getFeedid() {
		return feedid;
	}

	public void setFeedid(String feedid) {
		this.feedid = feedid;
	}
	
	public String getNotificationID() {
		return notificationID;
	}
	
	public void setNotificationID(String notificationID) {
		this.notificationID = notificationID;
	}

	public Integer getNotificationType() {
		return notificationType;
	}

	public void setNotificationType(Integer notificationType) {
		this.notificationType = notificationType;
	}

	public String getNotificationJson() {
		return notificationJson;
	}

	public void setNotificationJson(String notificationJson) {
		this.notificationJson = notificationJson;
	}

	public String getNotificationTime() {
		return notificationTime;
	}

	public void setNotificationTime(String notificationTime) {
		this.notificationTime = notificationTime;
	}

	public int getNoticeType() {
		return noticeType;
	}

	public void setNoticeType(int noticeType) {
		this.noticeType = noticeType;
	}
}
