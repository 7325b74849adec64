/*
 * onClick is the single entry point: it applies the visitor gate and then calls processClick. The
 * feed and context are kept in protected fields so subclasses can act on the clicked feed.
 */
package com.cydetia.view.xuex.feed.view;

import android.content.Context;
import android.view.View;

import com.cydetia.mobile.esn.model.feed.MFeed;
import com.cydetia.view.xuex.main.util.VisitorCommunityUtil;

/**
 * 动态点击事件基类。子类在processClick里处理点击；validVisitor为true时，
 * 访客需要先获得权限，未获得时点击不做处理。
 */
public abstract class BaseFeedOnClickListener implements View.OnClickListener {

	protected MFeed feed;
	protected Context mContext;
	/**
	 * Defaults to false, so the visitor check is skipped unless setValidVisitor(true) is called.
	 */
	private boolean validVisitor;

	public BaseFeedOnClickListener(MFeed feed, Context context) {
		this.feed = feed;
		this.mContext = context;
	}

	public void setValidVisitor(boolean validVisitor) {
		this.validVisitor = validVisitor;
	}

	@Override
	public void onClick(View v) {
		// Because of the short-circuit, VisitorCommunityUtil is consulted only when the check is
		// enabled.
		if (validVisitor && VisitorCommunityUtil.isVisitorNeedAccess(mContext)) {
			return;
		}
		processClick(v);
	}

	public abstract void processClick(View v);
}
