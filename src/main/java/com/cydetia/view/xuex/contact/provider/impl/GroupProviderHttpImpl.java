/*
 * Implements the empty GroupProvider over HTTP; the constructor only hands the context to
 * BaseHttpProvider, which keeps it.
 */
package com.cydetia.view.xuex.contact.provider.impl;

import android.content.Context;

import com.cydetia.mobile.android.framework.provider.BaseHttpProvider;
import com.cydetia.view.xuex.contact.provider.GroupProvider;

public class GroupProviderHttpImpl extends BaseHttpProvider implements GroupProvider {

	public GroupProviderHttpImpl(Context mContext) {
		super(mContext);
	}
}
