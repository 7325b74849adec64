/*
 * Implements the empty FeedRelationProvider without an HTTP base; the context sits in a protected
 * field.
 */
package com.cydetia.view.xuex.feed.provider.impl;

import android.content.Context;

import com.cydetia.view.xuex.feed.provider.FeedRelationProvider;

public class FeedRelationProviderDBImpl implements FeedRelationProvider {

	protected Context mContext;

	public FeedRelationProviderDBImpl(Context mContext) {
		this.mContext = mContext;
	}
}
