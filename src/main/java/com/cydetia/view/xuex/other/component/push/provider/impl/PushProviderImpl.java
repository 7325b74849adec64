/*
 * Implements PushProvider on top of BaseHttpProvider. Each method builds a parameter map and posts
 * it with requestPost to an address that Configuration supplies for the current context. Any
 * AppException is passed on to the caller.
 */
package com.cydetia.view.xuex.other.component.push.provider.impl;

import android.content.Context;

import com.cydetia.android.base.exception.AppException;
import com.cydetia.mobile.android.framework.provider.BaseHttpProvider;
import com.cydetia.view.xuex.R;
import com.cydetia.view.xuex.main.util.Configuration;
import com.cydetia.view.xuex.other.component.push.provider.PushProvider;

import java.util.HashMap;
import java.util.Map;

public class PushProviderImpl extends BaseHttpProvider implements PushProvider {

    public PushProviderImpl(Context mContext) {
        super(mContext);
    }

	/**
	 * 注册列表
	 * @throws AppException 
	 */
	@Override
	public void addPushDevice(String deviceToken) throws AppException {
		Map<String, Object> param = new HashMap<String, Object> ();
		// deviceToken is whatever the caller passes; MPushMessageReceiver passes the stored Baidu
		// user ID.
		param.put("deviceToken", deviceToken);
		param.put("clientType", "android");
		param.put("appType", mContext.getString(R.string.app_type));
		
		requestPost(Configuration.addPushDevice(mContext), param);
	}
	/**
	 * 反注册
	 * @throws AppException 
	 */
	@Override
	public void removePushDevice(String deviceToken) throws AppException {
		// Removal sends only the token and app type, without clientType, to the address from
		// Configuration.removePushDevice.
		Map<String, Object> param = new HashMap<String, Object> ();
		param.put("deviceToken", deviceToken);
		param.put("appType", mContext.getString(R.string.app_type));
		
		requestPost(Configuration.removePushDevice(mContext), param);
	}
}
