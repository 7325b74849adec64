/*
 * Fetches or refreshes IM token info by posting an empty parameter map to a URL taken from
 * Configuration and parsing the JSON reply into the wrapper type. Both methods block until the
 * request returns.
 */
package com.cydetia.view.xuex.im.provider.impl;

import android.content.Context;

import com.cydetia.android.base.util.JSONUtil;
import com.cydetia.mobile.android.framework.provider.BaseHttpProvider;
import com.cydetia.mobile.esn.im.model.MIMTokenInfo;
import com.cydetia.view.xuex.im.provider.MIMInfoProvider;
import com.cydetia.view.xuex.login.model.MReturnWXUser;
import com.cydetia.view.xuex.main.util.Configuration;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.Map;

public class MIMInfoProviderImpl extends BaseHttpProvider implements MIMInfoProvider{

	public MIMInfoProviderImpl(Context context) {
		super(context);
	}
	@Override
	public MReturnWXUser<MIMTokenInfo> getMIMTokenInfo() {
		Map<String, Object> param = new HashMap<String, Object>();
		String json = requestPost(Configuration.getIMToken(mContext), param);
		// The anonymous TypeToken subclass keeps the full generic type, so the parser builds
		// MReturnWXUser holding an MIMTokenInfo.
		return JSONUtil.parseJSON(json, new TypeToken<MReturnWXUser<MIMTokenInfo>>() {}.getType());

	}
	@Override
	public MReturnWXUser<MIMTokenInfo> refreshMIMTokenInfo() {
		Map<String, Object> param = new HashMap<String, Object>();
		String json = requestPost(Configuration.getRefreshIMToken(mContext), param);
		return JSONUtil.parseJSON(json, new TypeToken<MReturnWXUser<MIMTokenInfo>>() {}.getType());
	}
}
