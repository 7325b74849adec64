/*
 * Adds no behaviour to BaseFeedView, so it is an empty vertical LinearLayout.
 */
package com.cydetia.view.xuex.feed.view;

import android.content.Context;

/**
 * 有背景浮点图片动态视图
 */
public class BFeedView extends BaseFeedView {

	public BFeedView(Context context) {
		super(context);
	}
}
