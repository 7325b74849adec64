/*
 * Answers PersonProvider from the server with blocking GET requests made by requestGet on URLs
 * built by UrlUtil, parsing the JSON body into the model class. current sends the token as
 * access_token and lets any AppException through. findBasic sends personID and maps only a 404 to
 * null.
 */
package com.cydetia.view.xuex.contact.provider.impl;

import android.content.Context;

import com.cydetia.android.base.exception.AppException;
import com.cydetia.android.base.util.JSONUtil;
import com.cydetia.mobile.android.framework.provider.BaseHttpProvider;
import com.cydetia.mobile.esn.model.personInfo.MPersonBasic;
import com.cydetia.mobile.esn.model.personInfo.MPersonCard;
import com.cydetia.view.xuex.contact.provider.PersonProvider;
import com.cydetia.view.xuex.other.component.net.UrlUtil;

import java.util.HashMap;
import java.util.Map;

public class PersonProviderHttpImpl extends BaseHttpProvider implements PersonProvider {

	public PersonProviderHttpImpl(Context mContext) {
		super(mContext);
	}

	@Override
	public MPersonCard current(String accessToken) {
		Map<String, Object> param = new HashMap<String, Object>();
		param.put("access_token", accessToken);
		String json = requestGet(UrlUtil.getRequestUrl(mContext, "person/current"), param);
		return JSONUtil.parseJSON(json, MPersonCard.class);
	}

	@Override
	public MPersonBasic findBasic(String personID) {
		Map<String, Object> param = new HashMap<String, Object>();
		param.put("personID", personID);
		try {
			String json = requestGet(UrlUtil.getRequestUrl(mContext, "person/basic"), param);
			return JSONUtil.parseJSON(json, MPersonBasic.class);
		} catch (AppException e) {
			// A 404 stands for an unknown person and becomes the interface's null; every other
			// failure is rethrown to the caller.
			if (e.getResponseCode() == 404) {
				return null;
			}
			throw e;
		}
	}
}
