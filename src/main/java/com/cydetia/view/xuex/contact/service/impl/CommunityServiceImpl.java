/*
 * Implements the empty CommunityService on BaseService, handing the context to the base class,
 * which keeps it as mContext.
 */
package com.cydetia.view.xuex.contact.service.impl;

import android.content.Context;

import com.cydetia.mobile.android.framework.service.BaseService;
import com.cydetia.view.xuex.contact.service.CommunityService;

public class CommunityServiceImpl extends BaseService implements CommunityService {

	public CommunityServiceImpl(Context mContext) {
		super(mContext);
	}
}
