/*
 * Base for share platforms: it holds the context, the result callback and a type string, and
 * declares init, share and isInstalled for subclasses; getHeadString builds a text prefix from the
 * app label.
 */
package com.cydetia.view.xuex.share;

import android.content.Context;

import com.cydetia.view.xuex.share.model.ShareMessage;

/**
 * 分享平台基类
 */
public abstract class BaseShare {

	protected Context mContext;
	/** 本次分享的回调 */
	protected IShareListener shareListener;
	/** 平台类型标识，由 init 设置 */
	protected String type;

	public BaseShare(Context context) {
		this.mContext = context;
	}

	/** 初始化平台SDK */
	public abstract void init();

	/** 分享内容 */
	public abstract void share(ShareMessage shareMessage, IShareListener listener);

	/** 平台客户端是否可用 */
	public abstract boolean isInstalled();

	public String getType() {
		return type;
	}

	/**
	 * 分享文字的开头，如 "【应用名】"
	 */
	protected String getHeadString() {
		CharSequence label = mContext.getApplicationInfo().loadLabel(mContext.getPackageManager());
		// A label such as Notes becomes 【Notes】, and a null label gives an empty prefix.
		return label == null ? "" : "【" + label + "】";
	}
}
