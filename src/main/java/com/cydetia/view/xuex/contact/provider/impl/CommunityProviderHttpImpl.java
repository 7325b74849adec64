/*
 * Implements the empty CommunityProvider on BaseHttpProvider, passing the context up so the base
 * class holds it as mContext.
 */
package com.cydetia.view.xuex.contact.provider.impl;

import android.content.Context;

import com.cydetia.mobile.android.framework.provider.BaseHttpProvider;
import com.cydetia.view.xuex.contact.provider.CommunityProvider;

public class CommunityProviderHttpImpl extends BaseHttpProvider implements CommunityProvider {

	public CommunityProviderHttpImpl(Context mContext) {
		super(mContext);
	}
}
