/*
 * Builds server endpoint URLs and reads app settings. Every endpoint getter joins the host from
 * BaseHttpProvider.getHost, minus one trailing slash, to a fixed path through url, so all of them
 * follow whatever getHost returns. Feature switches and the experience state read CacheAppData
 * first, then fall back to string resources or ExpStateNo.
 */
package com.cydetia.view.xuex.main.util;

import android.content.Context;

import com.cydetia.android.base.util.StringUtil;
import com.cydetia.mobile.android.base.cache.CacheAppData;
import com.cydetia.mobile.android.framework.provider.BaseHttpProvider;
import com.cydetia.view.xuex.R;

/**
 * 应用配置：服务器地址、各接口地址及开关
 */
public class Configuration {

	/**
	 * 体验模式状态
	 */
	public enum ExpState {
		/** 非体验模式（正式登录） */
		ExpStateNo,
		/** 体验模式 */
		ExpStateYes,
		/** 游客模式 */
		ExpStateVisitor
	}

	/** 体验模式状态的缓存键 */
	public static final String KEY_MISEXP = "MISEXP";

	/**
	 * 服务器地址，缓存中有则用缓存，否则用资源 web_host（BaseHttpProvider.getHost）
	 */
	public static String getWebHost(Context ctx) {
		// Only one trailing slash is dropped, e.g. "host/" becomes "host", so url gives
		// "host/ad/current" without a double slash.
		String host = BaseHttpProvider.getHost(ctx);
		if (host.endsWith("/")) {
			host = host.substring(0, host.length() - 1);
		}
		return host;
	}

	/**
	 * path must not begin with a slash or the result has two; getWebUrl strips one for that
	 * reason.
	 */
	private static String url(Context ctx, String path) {
		return getWebHost(ctx) + "/" + path;
	}

	/** 当前广告 */
	public static String getCurrentAd(Context ctx) {
		return url(ctx, "ad/current");
	}

	/** 记录广告访问 */
	public static String recordVisitAd(Context ctx) {
		return url(ctx, "ad/visit");
	}

	/** 获取IM token */
	public static String getIMToken(Context ctx) {
		return url(ctx, "im/token");
	}

	/** 刷新IM token */
	public static String getRefreshIMToken(Context ctx) {
		return url(ctx, "im/token/refresh");
	}

	/** 验证码注册 */
	public static String getRegVcode(Context ctx) {
		return url(ctx, "reg/vcode");
	}

	/** 发送注册验证码 */
	public static String getRegVcodeSend(Context ctx) {
		return url(ctx, "reg/vcode/send");
	}

	/** 微信登录 */
	public static String getRegWechat(Context ctx) {
		return url(ctx, "wechat/login");
	}

	/** 微信绑定 */
	public static String getWechatBind(Context ctx) {
		return url(ctx, "wechat/bind");
	}

	/** 微信解绑 */
	public static String getWechatUnBind(Context ctx) {
		return url(ctx, "wechat/unbind");
	}

	/** OAuth 认证地址 */
	public static String getAuthHost(Context ctx) {
		return url(ctx, "oauth/token");
	}

	/** 注册推送设备 */
	public static String addPushDevice(Context ctx) {
		return url(ctx, "push/device/add");
	}

	/** 注销推送设备 */
	public static String removePushDevice(Context ctx) {
		return url(ctx, "push/device/remove");
	}

	/** 门户转发 */
	public static String getPortalForward(Context ctx) {
		return url(ctx, "portal/forward");
	}

	/** 问卷表单展示地址（用于识别问卷链接） */
	public static String getFormShowUrl(Context ctx) {
		return url(ctx, "form/show");
	}

	/**
	 * 网页地址：服务器地址 + 资源中的路径
	 */
	public static String getWebUrl(Context ctx, int pathResId) {
		String path = ctx.getString(pathResId);
		// A full http or https address in the resource is returned unchanged, bypassing the server
		// host.
		if (path.startsWith("http://") || path.startsWith("https://")) {
			return path;
		}
		// e.g. "/help" becomes "help", and url then yields host + "/help".
		if (path.startsWith("/")) {
			path = path.substring(1);
		}
		return url(ctx, path);
	}

	/**
	 * 当前体验模式状态，未设置时为 ExpStateNo
	 */
	public static ExpState getMISEXP(Context ctx) {
		// The cached text must equal an enum constant name exactly, case included; unknown or
		// empty values fall back to ExpStateNo.
		String value = CacheAppData.read(ctx, KEY_MISEXP);
		if (StringUtil.isNotEmpty(value)) {
			for (ExpState state : ExpState.values()) {
				if (state.name().equals(value)) {
					return state;
				}
			}
		}
		return ExpState.ExpStateNo;
	}

	/**
	 * 功能开关：资源中的 "true"/"false"，可被缓存中同名键覆盖
	 */
	public static boolean isSupport(Context ctx, int resId) {
		// The cache key is the resource's entry name, so a resource named x is overridden by a
		// cached value under "x"; any non-empty cached value wins, even one that is neither "true"
		// nor "false".
		String value = CacheAppData.read(ctx, ctx.getResources().getResourceEntryName(resId));
		if (StringUtil.isEmpty(value)) {
			value = ctx.getString(resId);
		}
		// Anything other than "true", ignoring case and surrounding spaces, counts as off,
		// including "1" or "yes".
		return "true".equalsIgnoreCase(value.trim());
	}

	/** 应用编码 */
	public static String getAppCode(Context ctx, int resId) {
		return ctx.getString(resId);
	}

	/** 微信 AppID */
	public static String getWeChat(Context ctx) {
		return ctx.getString(R.string.wechat_app_id);
	}

	/** 新浪微博 AppKey */
	public static String getSinaWeiboKey(Context ctx) {
		return ctx.getString(R.string.sina_app_key);
	}
}
