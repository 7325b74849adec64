/*
 * Implements the empty FeedRangeService; BaseService receives the context and keeps it as
 * mContext.
 */
package com.cydetia.view.xuex.feed.service.impl;

import android.content.Context;

import com.cydetia.mobile.android.framework.service.BaseService;
import com.cydetia.view.xuex.feed.service.FeedRangeService;

public class FeedRangeServiceImpl extends BaseService implements FeedRangeService {

	public FeedRangeServiceImpl(Context mContext) {
		super(mContext);
	}
}
