/*
 * Implements PortalService, which declares no methods, by only passing the Context to BaseService.
 */
package com.cydetia.view.xuex.app.service.impl;

import android.content.Context;

import com.cydetia.mobile.android.framework.service.BaseService;
import com.cydetia.view.xuex.app.service.PortalService;

public class PortalServiceImpl extends BaseService implements PortalService {

	public PortalServiceImpl(Context mContext) {
		super(mContext);
	}
}
