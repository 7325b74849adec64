package com.cydetia.view.xuex.feed.provider.impl;

import android.content.Context;

import com.cydetia.android.base.util.JSONUtil;
import com.cydetia.mobile.android.framework.provider.BaseHttpProvider;
import com.cydetia.mobile.esn.model.blog.MBlog;
import com.cydetia.view.xuex.feed.provider.BlogProvider;
import com.cydetia.view.xuex.other.component.net.UrlUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * HTTP provider for blogs. getBlog blocks until requestGet returns, so callers run it inside a
 * background task, as BlogServiceImpl does.
 */
public class BlogProviderHttpImpl extends BaseHttpProvider implements BlogProvider {

	public BlogProviderHttpImpl(Context mContext) {
		super(mContext);
	}

	@Override
	public MBlog getBlog(String blogID, String communityID) {
		Map<String, Object> param = new HashMap<String, Object>();
		param.put("blogID", blogID);
		param.put("communityID", communityID);
		String returnString = requestGet(UrlUtil.getRequestUrl(mContext, "blog/get"), param);
		// An empty body or "null" parses to null, which the screen shows as no permission.
		return JSONUtil.parseJSON(returnString, MBlog.class);
	}
}
