/*
 * Implements the empty FeedSearchProvider, keeping the constructor's context in a protected field
 * subclasses can use.
 */
package com.cydetia.view.xuex.feed.provider.impl;

import android.content.Context;

import com.cydetia.view.xuex.feed.provider.FeedSearchProvider;

public class FeedSearchProviderImpl implements FeedSearchProvider {

	protected Context mContext;

	public FeedSearchProviderImpl(Context mContext) {
		this.mContext = mContext;
	}
}
