// Stand-in for the Weibo SDK's authorization callback.
package com.sina.weibo.sdk.auth;

import android.os.Bundle;

import com.sina.weibo.sdk.exception.WeiboException;

public interface WeiboAuthListener {

	/** values holds uid, access_token, refresh_token, expires_in (seconds), or code on failure. */
	void onComplete(Bundle values);

	void onCancel();

	void onWeiboException(WeiboException e);
}
