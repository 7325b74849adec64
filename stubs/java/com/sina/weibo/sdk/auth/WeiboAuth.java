// Stand-in for the Weibo SDK's web authorization: starts no login page, it only keeps the listener that would get the result.
package com.sina.weibo.sdk.auth;

import android.content.Context;

public class WeiboAuth {

	private WeiboAuthListener authListener;

	public WeiboAuth(Context context, String appKey, String redirectUrl, String scope) {
	}

	public void anthorize(WeiboAuthListener listener) {
		authorize(listener);
	}

	public void authorize(WeiboAuthListener listener) {
		this.authListener = listener;
	}

	/** The listener of the last authorize call, or null. */
	public WeiboAuthListener getAuthListener() {
		return authListener;
	}
}
