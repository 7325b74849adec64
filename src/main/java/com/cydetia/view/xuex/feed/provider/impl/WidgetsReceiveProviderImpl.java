/*
 * Implements the empty WidgetsReceiveProvider, keeping the constructor's context in a protected
 * field subclasses can use.
 */
package com.cydetia.view.xuex.feed.provider.impl;

import android.content.Context;

import com.cydetia.view.xuex.feed.provider.WidgetsReceiveProvider;

public class WidgetsReceiveProviderImpl implements WidgetsReceiveProvider {

	protected Context mContext;

	public WidgetsReceiveProviderImpl(Context mContext) {
		this.mContext = mContext;
	}
}
