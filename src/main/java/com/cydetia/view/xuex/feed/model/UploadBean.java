/*
 * Serializable, public-field record of a feed upload: circle, user, message type, time, id, JSON
 * content and an int status.
 */
package com.cydetia.view.xuex.feed.model;

import java.io.Serializable;

/**
 * 上传动态信息bean实体类
 *
 */
public class UploadBean implements Serializable{

	private static final long serialVersionUID = 9109916787917310733L;
	
	public String communityID; // 上传动态所在圈子ID
	public String userID; // 上传用户ID
	public String messageType; // 上传动态所在信息类型
	public String messageTime; // 上传动态时间
	public String messageID; // 上传动态ID
	public String messageJson; // 上传内容
	public int messageStatus; // 上传信息状态
}
