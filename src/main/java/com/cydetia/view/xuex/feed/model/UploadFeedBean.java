/*
 * Serializable, public-field bundle of everything needed to publish a feed. That covers ids, info
 * type, mentioned people, the topic preset, the forwarded original feed, the audience as a range
 * type with maps of persons, groups and categories, notice flags, files, an opportunity card, the
 * range and the feed. It has no logic, so callers decide which fields to fill.
 */
package com.cydetia.view.xuex.feed.model;

import com.cydetia.mobile.esn.model.feed.MFeed;
import com.cydetia.mobile.esn.model.feed.MFeedRange;
import com.cydetia.view.xuex.other.model.FileBean;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

/**
 * 上传动态实体bean
 * 
 */
public class UploadFeedBean implements Serializable {

	/**
	 * The value only has to stay stable for this class; matching UploadCommentBean's value has no
	 * effect.
	 */
	private static final long serialVersionUID = 600926258970395113L;

	public String communityID;
	public String userID;
	public String feedID; // 新生成feedID
	public String infoType;
	public String smsID; // 群短信ID
	public HashMap<String, String> atPersons;
	public TopicPreset mTopicPreset; // 话题预设
	public String topicPresetID; // 话题预设ID
	public MFeed orgFeed; // 转发feed
	public int rangeType;
	public HashMap<String, String> persons;
	public HashMap<String, String> groups;
	public HashMap<String, String> categories;
	/**
	 * An Integer rather than a boolean, so null is a possible third state besides any set value.
	 */
	public Integer sendNotice;
	public boolean sendWeixin;
	public List<FileBean> fileList; // 提交到服务器的文件
	public int from;
	public TransformCard transformCard; // 机会卡片
	public MFeedRange range; // 动态范围
	public MFeed feed; // 动态
}
