/*
 * Implements PortalProductProvider, which declares no methods, by only keeping the Context passed
 * to its constructor for subclasses.
 */
package com.cydetia.view.xuex.app.provider.impl;

import android.content.Context;

import com.cydetia.view.xuex.app.provider.PortalProductProvider;

public class PortalProductDBProviderImpl implements PortalProductProvider {

	protected Context mContext;

	public PortalProductDBProviderImpl(Context mContext) {
		this.mContext = mContext;
	}
}
