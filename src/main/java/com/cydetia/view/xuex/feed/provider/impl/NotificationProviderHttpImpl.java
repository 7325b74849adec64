/*
 * Implements the empty NotificationProvider on BaseHttpProvider; the constructor only hands the
 * context up to the base class.
 */
package com.cydetia.view.xuex.feed.provider.impl;

import android.content.Context;

import com.cydetia.mobile.android.framework.provider.BaseHttpProvider;
import com.cydetia.view.xuex.feed.provider.NotificationProvider;

public class NotificationProviderHttpImpl extends BaseHttpProvider implements NotificationProvider {

	public NotificationProviderHttpImpl(Context mContext) {
		super(mContext);
	}
}
