/*
 * Implements the empty FeedRangeProvider, holding the given context in a protected field for
 * subclasses.
 */
package com.cydetia.view.xuex.feed.provider.impl;

import android.content.Context;

import com.cydetia.view.xuex.feed.provider.FeedRangeProvider;

public class FeedRangeProviderImpl implements FeedRangeProvider {

	protected Context mContext;

	public FeedRangeProviderImpl(Context mContext) {
		this.mContext = mContext;
	}
}
