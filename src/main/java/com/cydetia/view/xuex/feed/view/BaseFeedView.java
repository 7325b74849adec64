/*
 * Has only the context constructor, so layouts cannot inflate it from XML; its children stack
 * vertically.
 */
package com.cydetia.view.xuex.feed.view;

import android.content.Context;
import android.widget.LinearLayout;

/**
 * 动态视图基类；ViewType按信息类型选出具体的子类
 */
public class BaseFeedView extends LinearLayout {

	public BaseFeedView(Context context) {
		super(context);
		setOrientation(VERTICAL);
	}
}
