/*
 * Implements the empty FeedActionProvider, storing the given context in a protected field that
 * subclasses can reach.
 */
package com.cydetia.view.xuex.feed.provider.impl;

import android.content.Context;

import com.cydetia.view.xuex.feed.provider.FeedActionProvider;

public class FeedActionProviderImpl implements FeedActionProvider {

	protected Context mContext;

	public FeedActionProviderImpl(Context mContext) {
		this.mContext = mContext;
	}
}
