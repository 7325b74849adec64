/*
 * HTTP side of FavoriteProvider, next to the database one; the constructor only passes the context
 * up to BaseHttpProvider.
 */
package com.cydetia.view.xuex.feed.provider.impl;

import android.content.Context;

import com.cydetia.mobile.android.framework.provider.BaseHttpProvider;
import com.cydetia.view.xuex.feed.provider.FavoriteProvider;

public class FavoriteProviderHttpImpl extends BaseHttpProvider implements FavoriteProvider {

	public FavoriteProviderHttpImpl(Context mContext) {
		super(mContext);
	}
}
