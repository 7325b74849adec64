/*
 * Implements the empty FavoriteProvider without an HTTP base, keeping the context in a protected
 * field.
 */
package com.cydetia.view.xuex.feed.provider.impl;

import android.content.Context;

import com.cydetia.view.xuex.feed.provider.FavoriteProvider;

public class FavoriteProviderDBImpl implements FavoriteProvider {

	protected Context mContext;

	public FavoriteProviderDBImpl(Context mContext) {
		this.mContext = mContext;
	}
}
