package com.cydetia.view.xuex.feed.provider;

import com.cydetia.mobile.esn.model.blog.MBlog;

/**
 * 日志接口
 */
public interface BlogProvider {

	/** 获取日志详情；无权限时返回null */
	public MBlog getBlog(String blogID, String communityID);
}
