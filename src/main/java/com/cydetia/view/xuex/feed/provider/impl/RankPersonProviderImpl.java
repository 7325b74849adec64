/*
 * Implements the empty RankPersonProvider, holding the given context in a protected field that
 * subclasses can reach.
 */
package com.cydetia.view.xuex.feed.provider.impl;

import android.content.Context;

import com.cydetia.view.xuex.feed.provider.RankPersonProvider;

public class RankPersonProviderImpl implements RankPersonProvider {

	protected Context mContext;

	public RankPersonProviderImpl(Context mContext) {
		this.mContext = mContext;
	}
}
