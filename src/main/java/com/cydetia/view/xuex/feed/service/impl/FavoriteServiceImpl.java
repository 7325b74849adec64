/*
 * Implements the empty FavoriteService; the constructor only hands the context to BaseService.
 */
package com.cydetia.view.xuex.feed.service.impl;

import android.content.Context;

import com.cydetia.mobile.android.framework.service.BaseService;
import com.cydetia.view.xuex.feed.service.FavoriteService;

public class FavoriteServiceImpl extends BaseService implements FavoriteService {

	public FavoriteServiceImpl(Context mContext) {
		super(mContext);
	}
}
