/*
 * Implements the empty GroupService; the constructor only passes the context on to BaseService.
 */
package com.cydetia.view.xuex.contact.service.impl;

import android.content.Context;

import com.cydetia.mobile.android.framework.service.BaseService;
import com.cydetia.view.xuex.contact.service.GroupService;

public class GroupServiceImpl extends BaseService implements GroupService {

	public GroupServiceImpl(Context mContext) {
		super(mContext);
	}
}
