/*
 * Implements the sign-in calls over HTTP. Each method puts its arguments into a fresh parameter
 * map under the same names and sends the map to one signin/ endpoint, whose full URL UrlUtil
 * builds from the context. The JSON reply is then parsed into the declared result type. Only
 * addSignIn uses POST; the three list reads use GET. Every call blocks on the network.
 */
package com.cydetia.view.xuex.app.provider.impl;

import android.content.Context;

import com.cydetia.android.base.util.JSONUtil;
import com.cydetia.mobile.android.framework.provider.BaseHttpProvider;
import com.cydetia.mobile.esn.model.common.MPageObject;
import com.cydetia.mobile.esn.model.common.MReturnObject;
import com.cydetia.mobile.esn.model.feed.mood.MDateMood;
import com.cydetia.mobile.esn.model.feed.mood.MPersonMood;
import com.cydetia.mobile.esn.model.groupInfo.MSignGroup;
import com.cydetia.view.xuex.app.provider.SignInProvider;
import com.cydetia.view.xuex.other.component.net.UrlUtil;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.Map;

public class SignInProviderImpl extends BaseHttpProvider implements SignInProvider {

	public SignInProviderImpl(Context mContext) {
		super(mContext);
	}

	@Override
	public MPageObject<MPersonMood> getSignInHistory(String tagName, String communityID, String period) {
		Map<String, Object> param = new HashMap<String, Object>();
		param.put("tagName", tagName);
		param.put("communityID", communityID);
		param.put("period", period);
		// History is fetched by tag, community and period; the reply is a page of MPersonMood
		// records.
		String json = requestGet(UrlUtil.getRequestUrl(mContext, "signin/history"), param);
		return JSONUtil.parseJSON(json, new TypeToken<MPageObject<MPersonMood>>() {
		}.getType());
	}

	@Override
	public MReturnObject addSignIn(String tagName, String communityID, String lbs, String mood) {
		Map<String, Object> param = new HashMap<String, Object>();
		param.put("tagName", tagName);
		param.put("communityID", communityID);
		param.put("lbs", lbs);
		param.put("mood", mood);
		// Adding a sign-in changes server state, so it is posted rather than sent as a GET query;
		// lbs and mood may be null and are still put into the map.
		String json = requestPost(UrlUtil.getRequestUrl(mContext, "signin/add"), param);
		// MReturnObject is not generic, so its class is enough here; the paged replies need a
		// TypeToken to carry their element type.
		return JSONUtil.parseJSON(json, MReturnObject.class);
	}

	@Override
	public MPageObject<MSignGroup> getGroupSignInList(String communityID, String groupID, int page) {
		Map<String, Object> param = new HashMap<String, Object>();
		param.put("communityID", communityID);
		param.put("groupID", groupID);
		// The int page is autoboxed to an Integer, since the parameter map holds Objects.
		param.put("page", page);
		String json = requestGet(UrlUtil.getRequestUrl(mContext, "signin/group/list"), param);
		return JSONUtil.parseJSON(json, new TypeToken<MPageObject<MSignGroup>>() {
		}.getType());
	}

	@Override
	public MPageObject<MDateMood> getPersonSignInList(String groupID, String communityID, int page, int count) {
		Map<String, Object> param = new HashMap<String, Object>();
		param.put("groupID", groupID);
		param.put("communityID", communityID);
		param.put("page", page);
		// Member lists take both a page number and a page size; group lists send only the page.
		param.put("count", count);
		String json = requestGet(UrlUtil.getRequestUrl(mContext, "signin/person/list"), param);
		return JSONUtil.parseJSON(json, new TypeToken<MPageObject<MDateMood>>() {
		}.getType());
	}
}
