/*
 * Implements the empty FeedDBProvider, keeping the constructor's context in a protected field.
 */
package com.cydetia.view.xuex.feed.provider.impl;

import android.content.Context;

import com.cydetia.view.xuex.feed.provider.FeedDBProvider;

public class FeedProviderDBImpl implements FeedDBProvider {

	protected Context mContext;

	public FeedProviderDBImpl(Context mContext) {
		this.mContext = mContext;
	}
}
