/*
 * Decides from the cached person ID whether the current user is a visitor and gates actions on
 * that. isVisitorNeedAccess adds a login hint toast, and checkPresetMenuAccessControl applies it
 * to every menu except web and pending ones.
 */
package com.cydetia.view.xuex.main.util;

import android.content.Context;

import com.cydetia.android.base.util.StringUtil;
import com.cydetia.view.xuex.R;
import com.cydetia.view.xuex.app.model.PresetMenu;
import com.cydetia.view.xuex.other.cache.DJCacheUtil;
import com.cydetia.view.xuex.other.util.DJToastUtil;

/**
 * 游客访问控制
 */
public class VisitorCommunityUtil {

	/** 游客的人员ID */
	public static final String GUEST = "guest";

	/**
	 * 当前是否为游客（未登录）
	 */
	public static boolean isVisitor() {
		String personID = DJCacheUtil.readPersonID();
		// An empty ID, which is how DJCacheUtil reads an absent one, or the literal guest ID both
		// count as visitor.
		return StringUtil.isEmpty(personID) || GUEST.equals(personID);
	}

	/**
	 * 游客需要登录后才能操作时提示并返回true，已登录返回false
	 */
	public static boolean isVisitorNeedAccess(Context context) {
		if (isVisitor()) {
			DJToastUtil.showHintToast(context, context.getResources().getString(R.string.prompt_nologin));
			return true;
		}
		return false;
	}

	/**
	 * 预置菜单访问控制：可以进入返回true。
	 * 网页类与敬请期待类菜单游客也可浏览，其余菜单需要登录。
	 */
	public static boolean checkPresetMenuAccessControl(Context context, PresetMenu presetMenu) {
		if (presetMenu == null) {
			return false;
		}
		// The open type is compared ignoring case; a null open type falls through to the login
		// check.
		if ("webview".equalsIgnoreCase(presetMenu.getOpenType())
				|| "pending".equalsIgnoreCase(presetMenu.getOpenType())) {
			return true;
		}
		// For a visitor this shows the toast as a side effect and returns false.
		return !isVisitorNeedAccess(context);
	}
}
