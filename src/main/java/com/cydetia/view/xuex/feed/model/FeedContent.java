/*
 * Public-field holder for a feed's title, summary, body and type, plus arrays of link data for
 * mentions, topics, plain links and other links.
 */
package com.cydetia.view.xuex.feed.model;

import com.cydetia.view.xuex.other.model.LinkMap;

/**
 * 私有动态内容实体类
 * 
 */
public class FeedContent {

	public LinkMap[] at; // @链接
	public LinkMap[] topic; // 话题链接
	public LinkMap[] link; // 链接
	public LinkMap[] others; // 其他链接信息
	public String title;
	public String summary;
	public String content;
	public String type;

}
