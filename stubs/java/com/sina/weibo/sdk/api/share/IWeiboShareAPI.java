// Stand-in for the Weibo SDK's share API handle.
package com.sina.weibo.sdk.api.share;

public interface IWeiboShareAPI {

	boolean isWeiboAppInstalled();

	boolean registerApp();

	/** Returns whether the request was handed to the Weibo client. */
	boolean sendRequest(SendMultiMessageToWeiboRequest request);
}
