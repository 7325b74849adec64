/*
 * Fetches the member points list: a GET to integral/member with the community ID. The JSON answer
 * is parsed into a page object of MMemberIntegral through a TypeToken. Gson then builds typed
 * elements instead of generic maps.
 */
package com.cydetia.view.xuex.main.provider.impl;

import android.content.Context;

import com.cydetia.android.base.exception.AppException;
import com.cydetia.android.base.util.JSONUtil;
import com.cydetia.mobile.android.framework.provider.BaseHttpProvider;
import com.cydetia.mobile.esn.model.common.MPageObject;
import com.cydetia.mobile.esn.model.personInfo.MMemberIntegral;
import com.cydetia.view.xuex.main.provider.IntegralProvider;
import com.cydetia.view.xuex.other.component.net.UrlUtil;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.Map;

/**
 * 会员积分
 */
public class IntegralProviderImpl extends BaseHttpProvider implements IntegralProvider {

	public IntegralProviderImpl(Context mContext) {
		super(mContext);
	}

	@Override
	public MPageObject<MMemberIntegral> getMemberIntegral(String communityId) throws AppException {
		Map<String, Object> param = new HashMap<String, Object>();
		param.put("communityID", communityId);
		String returnString = requestGet(UrlUtil.getRequestUrl(mContext, "integral/member"), param);
		return JSONUtil.parseJSON(returnString, new TypeToken<MPageObject<MMemberIntegral>>() {
		}.getType());
	}
}
