package com.cydetia.view.xuex.share;

/**
 * 分享结果回调
 */
public interface IShareListener {

	/** 分享成功 */
	void onSuccess();

	/** 取消分享 */
	void onCancle();

	/** 分享失败 */
	void onFail(String message);
}
