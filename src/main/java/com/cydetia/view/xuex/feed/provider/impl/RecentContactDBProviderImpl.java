/*
 * Implements the empty RecentContactProvider without an HTTP base; the constructor only stores the
 * context in a protected field.
 */
package com.cydetia.view.xuex.feed.provider.impl;

import android.content.Context;

import com.cydetia.view.xuex.feed.provider.RecentContactProvider;

public class RecentContactDBProviderImpl implements RecentContactProvider {

	protected Context mContext;

	public RecentContactDBProviderImpl(Context mContext) {
		this.mContext = mContext;
	}
}
