/*
 * Adds nothing to BaseFeedView: the constructor only passes the context on.
 */
package com.cydetia.view.xuex.feed.view;

import android.content.Context;

/**
 * 默认视图动态视图
 */
public class NNFeedView extends BaseFeedView {

	public NNFeedView(Context context) {
		super(context);
	}
}
