// Stand-in for the Weibo SDK's OAuth2 token: uid, access token, refresh token and expiry time in epoch milliseconds.
package com.sina.weibo.sdk.auth;

import android.os.Bundle;
import android.text.TextUtils;

public class Oauth2AccessToken {

	private String uid = "";
	private String token = "";
	private String refreshToken = "";
	private long expiresTime;

	/** Reads uid, access_token, refresh_token and expires_in from an authorization answer. */
	public static Oauth2AccessToken parseAccessToken(Bundle values) {
		Oauth2AccessToken t = new Oauth2AccessToken();
		if (values != null) {
			t.setUid(str(values, "uid"));
			t.setToken(str(values, "access_token"));
			t.setRefreshToken(str(values, "refresh_token"));
			t.setExpiresIn(str(values, "expires_in"));
		}
		return t;
	}

	private static String str(Bundle b, String key) {
		Object v = b.get(key);
		return v == null ? "" : v.toString();
	}

	/** Valid when there is a token and it has not expired. */
	public boolean isSessionValid() {
		return !TextUtils.isEmpty(token) && expiresTime != 0 && System.currentTimeMillis() < expiresTime;
	}

	/** expiresIn is in seconds from now, as the authorization answer gives it. */
	public void setExpiresIn(String expiresIn) {
		if (!TextUtils.isEmpty(expiresIn) && !"0".equals(expiresIn)) {
			try {
				setExpiresTime(System.currentTimeMillis() + Long.parseLong(expiresIn.trim()) * 1000L);
			} catch (NumberFormatException e) {
				// leaves the expiry unchanged
			}
		}
	}

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public String getRefreshToken() {
		return refreshToken;
	}

	public void setRefreshToken(String refreshToken) {
		this.refreshToken = refreshToken;
	}

	public long getExpiresTime() {
		return expiresTime;
	}

	public void setExpiresTime(long expiresTime) {
		this.expiresTime = expiresTime;
	}
}
