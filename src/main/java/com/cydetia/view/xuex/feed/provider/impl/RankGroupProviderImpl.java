/*
 * Implements the empty RankGroupProvider, storing the constructor's context in a protected field
 * for subclasses.
 */
package com.cydetia.view.xuex.feed.provider.impl;

import android.content.Context;

import com.cydetia.view.xuex.feed.provider.RankGroupProvider;

public class RankGroupProviderImpl implements RankGroupProvider {

	protected Context mContext;

	public RankGroupProviderImpl(Context mContext) {
		this.mContext = mContext;
	}
}
