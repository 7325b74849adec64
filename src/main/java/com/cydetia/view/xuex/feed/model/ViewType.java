/*
 * Maps the integer view-type codes 0 to 3 to the feed view classes that render them. Both static
 * lookups do a linear scan over values() and stop at the first match.
 */
package com.cydetia.view.xuex.feed.model;

import com.cydetia.view.xuex.feed.view.BFeedView;
import com.cydetia.view.xuex.feed.view.BaseFeedView;
import com.cydetia.view.xuex.feed.view.NBFeedView;
import com.cydetia.view.xuex.feed.view.NNFeedView;
import com.cydetia.view.xuex.feed.view.PFeedView;

/**
 * 信息类型枚举类
 * 
 */
public enum ViewType {
	ViewTypeDefault(0, NNFeedView.class),// 默认视图类型
	ViewTypeNB(1, NBFeedView.class),// 无背景浮点图片展示
	ViewTypeBB(2, BFeedView.class),// 有背景浮点图片展示
	ViewTypeP(3, PFeedView.class),// 普通图片布局图片展示
	;

	public int viewType;
	Class<? extends BaseFeedView> viewClass;

	private ViewType(int viewType, Class<? extends BaseFeedView> viewClass) {
		this.viewType = viewType;
		this.viewClass = viewClass;
	}

	public Class<? extends BaseFeedView> viewClass() {
		return this.viewClass;
	}

	/**
	 * Returns null for a code that has no constant, for example 4, so callers can check
	 * containsValue first or handle null.
	 */
	public static Class<? extends BaseFeedView> classWithViewType(int type) {
		Class<? extends BaseFeedView> clz = null;
		ViewType[] types = ViewType.values();
		for (int i = 0; i < types.length; i++) {
			if (types[i].viewType == type) {
				clz = types[i].viewClass;
				break;
			}
		}
		return clz;
	}

	/**
	 * True when some constant carries this code; for example 3 gives true and -1 gives false.
	 */
	public static boolean containsValue(int value) {
		boolean contains = false;
		ViewType[] types = ViewType.values();
		for (int i = 0; i < types.length; i++) {
			if (types[i].viewType == value) {
				contains = true;
				break;
			}
		}
		return contains;
	}
}
