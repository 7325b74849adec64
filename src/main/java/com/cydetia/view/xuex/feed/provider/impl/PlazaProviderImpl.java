/*
 * Implements the empty PlazaProvider, keeping the given context in a protected field.
 */
package com.cydetia.view.xuex.feed.provider.impl;

import android.content.Context;

import com.cydetia.view.xuex.feed.provider.PlazaProvider;

public class PlazaProviderImpl implements PlazaProvider {

	protected Context mContext;

	public PlazaProviderImpl(Context mContext) {
		this.mContext = mContext;
	}
}
