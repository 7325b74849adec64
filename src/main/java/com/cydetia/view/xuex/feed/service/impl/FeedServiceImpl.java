/*
 * Implements the empty FeedService on BaseService, which stores the constructor's context.
 */
package com.cydetia.view.xuex.feed.service.impl;

import android.content.Context;

import com.cydetia.mobile.android.framework.service.BaseService;
import com.cydetia.view.xuex.feed.service.FeedService;

public class FeedServiceImpl extends BaseService implements FeedService {

	public FeedServiceImpl(Context mContext) {
		super(mContext);
	}
}
