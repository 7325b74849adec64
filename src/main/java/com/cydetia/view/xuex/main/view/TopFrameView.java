/*
 * Lays out a vertical page frame in code: a TopbarView at its natural height above a
 * RelativeLayout that takes all remaining height. The blank view is added to the content area
 * first and then raised above every later child, so a page shows it over its content just by
 * making it visible.
 */
package com.cydetia.view.xuex.main.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.cydetia.view.xuex.other.view.BlankView;

/**
 * 带顶部栏的页面框架，在代码中构建：上方 TopbarView，下方内容区 contentRL；
 * 内容区里的 blankView（默认隐藏）始终位于页面内容之上。
 */
public class TopFrameView extends LinearLayout {

	private TopbarView topbarView;
	private RelativeLayout contentRL;
	private BlankView blankView;

	public TopFrameView(Context context) {
		super(context);
		init(context);
	}

	public TopFrameView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		setOrientation(VERTICAL);
		setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));

		topbarView = new TopbarView(context);
		addView(topbarView, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

		blankView = new BlankView(context);
		blankView.setVisibility(View.GONE);
		// onViewAdded runs for each child added; the check leaves the blank view's own addition
		// alone and raises it after every other child.
		contentRL = new RelativeLayout(context) {
			@Override
			public void onViewAdded(View child) {
				super.onViewAdded(child);
				// Page content is added after the blank view; keep the blank view on top.
				if (child != blankView) {
					blankView.bringToFront();
				}
			}
		};
		contentRL.addView(blankView, new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT));
		// Height 0 with weight 1 makes the content area fill whatever height the top bar leaves.
		addView(contentRL, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
	}

	public TopbarView getTopbarView() {
		return topbarView;
	}

	public RelativeLayout getContentRL() {
		return contentRL;
	}

	public BlankView getBlankView() {
		return blankView;
	}
}
