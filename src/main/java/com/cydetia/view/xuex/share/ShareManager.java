/*
 * Maps a platform constant to a share instance and keeps the current share's image in a static
 * field, which ShareUtils.shareMessage sets just before calling createShare.
 */
package com.cydetia.view.xuex.share;

import android.content.Context;
import android.graphics.Bitmap;

import com.cydetia.view.xuex.share.platform.SinaWeiBoShare;
import com.cydetia.view.xuex.share.platform.WXShare;

/**
 * 分享平台管理：按平台类型创建分享实例，并保存本次分享的图片
 */
public class ShareManager {

	/** 微信好友 */
	public static final int PLATFORM_WX_SESSION = 1;
	/** 微信朋友圈 */
	public static final int PLATFORM_WX_TIMELINE = 2;
	/** 新浪微博 */
	public static final int PLATFORM_SINA_WEIBO = 3;

	/** 本次分享的图片，各平台读取；为null时平台用默认图或不带图 */
	public static Bitmap bitmap;

	/**
	 * 创建并初始化平台的分享实例，未知类型返回null
	 */
	public static BaseShare createShare(Context context, int platform) {
		BaseShare share;
		switch (platform) {
		case PLATFORM_WX_SESSION:
			share = new WXShare(context, WXShare.TO_SESSION);
			break;
		case PLATFORM_WX_TIMELINE:
			share = new WXShare(context, WXShare.TO_TIMELINE);
			break;
		case PLATFORM_SINA_WEIBO:
			share = new SinaWeiBoShare(context);
			break;
		default:
			// Unknown values, such as 0, return null without calling init, so callers must check
			// for null.
			return null;
		}
		// init runs here so every returned instance is ready to share.
		share.init();
		return share;
	}
}
