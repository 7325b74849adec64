/*
 * Implements PortalGroupProvider, which declares no methods, by only keeping the Context passed to
 * its constructor.
 */
package com.cydetia.view.xuex.app.provider.impl;

import android.content.Context;

import com.cydetia.view.xuex.app.provider.PortalGroupProvider;

public class PortalGroupDBProviderImpl implements PortalGroupProvider {

	protected Context mContext;

	public PortalGroupDBProviderImpl(Context mContext) {
		this.mContext = mContext;
	}
}
