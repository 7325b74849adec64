/*
 * Implements the empty CommentProvider on BaseHttpProvider, which receives the context and keeps
 * it as mContext.
 */
package com.cydetia.view.xuex.feed.provider.impl;

import android.content.Context;

import com.cydetia.mobile.android.framework.provider.BaseHttpProvider;
import com.cydetia.view.xuex.feed.provider.CommentProvider;

public class CommentProviderHttpImpl extends BaseHttpProvider implements CommentProvider {

	public CommentProviderHttpImpl(Context mContext) {
		super(mContext);
	}
}
