/*
 * Implements the empty CommentService on BaseService, which receives the context and keeps it as
 * mContext.
 */
package com.cydetia.view.xuex.feed.service.impl;

import android.content.Context;

import com.cydetia.mobile.android.framework.service.BaseService;
import com.cydetia.view.xuex.feed.service.CommentService;

public class CommentServiceImpl extends BaseService implements CommentService {

	public CommentServiceImpl(Context mContext) {
		super(mContext);
	}
}
