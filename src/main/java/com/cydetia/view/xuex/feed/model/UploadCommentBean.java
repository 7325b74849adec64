/*
 * Serializable, public-field record of a comment waiting to be uploaded. It holds the source type,
 * circle, user, target feed id, the files to send, the mentioned people and the MComment that
 * carries the comment itself.
 */
package com.cydetia.view.xuex.feed.model;

import com.cydetia.mobile.esn.model.comment.MComment;
import com.cydetia.view.xuex.other.model.FileBean;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

/**
 * 上传评论实体bean
 * 
 */
public class UploadCommentBean implements Serializable {

	private static final long serialVersionUID = 600926258970395113L;

	public int from; // 评论动态来源类别
	public String communityID; // 评论动态所在圈子ID
	public String userID; // 评论用户ID
	public String commentID; // 对应动态ID
	public List<FileBean> fileList; // 提交到服务器的文件
	public HashMap<String, String> atPersons;
	public MComment comment; // 评论参数
}
