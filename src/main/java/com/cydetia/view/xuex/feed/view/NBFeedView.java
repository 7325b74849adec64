/*
 * Adds nothing to BaseFeedView: the constructor only passes the context on.
 */
package com.cydetia.view.xuex.feed.view;

import android.content.Context;

/**
 * 无背景浮点图片动态视图
 */
public class NBFeedView extends BaseFeedView {

	public NBFeedView(Context context) {
		super(context);
	}
}
