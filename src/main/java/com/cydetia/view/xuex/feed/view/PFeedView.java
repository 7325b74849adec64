/*
 * Adds nothing to BaseFeedView: the constructor only passes the context on.
 */
package com.cydetia.view.xuex.feed.view;

import android.content.Context;

/**
 * 普通图片布局动态视图
 */
public class PFeedView extends BaseFeedView {

	public PFeedView(Context context) {
		super(context);
	}
}
