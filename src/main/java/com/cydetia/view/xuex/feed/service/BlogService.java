package com.cydetia.view.xuex.feed.service;

import com.cydetia.mobile.android.framework.handler.DataCallbackHandler;
import com.cydetia.mobile.esn.model.blog.MBlog;

/**
 * 日志服务
 */
public interface BlogService {

	/** 获取日志详情；无权限时结果为null */
	public void getBlog(String blogID, String communityID, DataCallbackHandler<Void, Void, MBlog> handler);
}
