// Stand-in for the maker's framework library: asks the auth host for an OAuth AccessToken with a user name and password.
package com.cydetia.mobile.android.framework.provider.oauth;

import android.content.Context;

import com.cydetia.android.base.util.JSONUtil;
import com.cydetia.mobile.android.framework.model.oauth.AccessToken;
import com.cydetia.mobile.android.framework.provider.BaseHttpProvider;

import java.util.HashMap;
import java.util.Map;

public class OauthProvider extends BaseHttpProvider {

	public OauthProvider(Context context) {
		super(context);
	}

	/** POSTs the credentials to url; a refused login (e.g. HTTP 400) throws AppException with that code. */
	public AccessToken oauth(String userName, String password, String url) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("grant_type", "password");
		params.put("username", userName);
		params.put("password", password);
		String json = requestPost(url, params);
		return JSONUtil.parseJSON(json, AccessToken.class);
	}
}
