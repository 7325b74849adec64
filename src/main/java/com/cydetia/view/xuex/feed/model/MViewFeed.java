/*
 * Wraps an MFeed together with the state the list view needs to draw it. That state is prepared
 * styled text for the body and for the forwarded body, line counts measured for each, a failure
 * flag for shared feeds, a widget type and a play state. The spannable and play-state fields are
 * public and also have accessors, so both paths reach the same values.
 */
package com.cydetia.view.xuex.feed.model;

import android.text.SpannableStringBuilder;

import com.cydetia.mobile.esn.model.feed.MFeed;

import java.io.Serializable;

/**
 * 界面信息展示bean
 * 
 */
public class MViewFeed implements Serializable{

	private static final long serialVersionUID = 2491861562240999189L;
	private MFeed feed; // 信息
	private int failedFeed; // 分享信息失败
	private String widgetType;
	public SpannableStringBuilder spannableContent;
	public SpannableStringBuilder spannableContentFwd;
	/**
	 * Starts at -1 so that "not measured yet" can be told apart from a real count of 0 lines.
	 */
	private int lineCount = -1; // 正文行数
	/**
	 * Same -1 rule as lineCount, but for the forwarded body.
	 */
	private int lineCountFwd = -1; // 转发正文行数
	/**
	 * Defaults to 0; other values are set only by callers.
	 */
	public int playState = 0;

	public int getFailedFeed() {
		return failedFeed;
	}

	public void setFailedFeed(int failedFeed) {
		this.failedFeed = failedFeed;
	}

	public String getWidgetType() {
		return widgetType;
	}

	public void setWidgetType(String widgetType) {
		this.widgetType = widgetType;
	}

	public MFeed getFeed() {
		return feed;
	}

	public void setFeed(MFeed feed) {
		this.feed = feed;
	}

	public int getLineCount() {
		return lineCount;
	}

	public void setLineCount(int lineCount) {
		this.lineCount = lineCount;
	}

	public int getLineCountFwd() {
		return lineCountFwd;
	}

	public void setLineCountFwd(int lineCountFwd) {
		this.lineCountFwd = lineCountFwd;
	}

	public SpannableStringBuilder getSpannableContent() {
		return spannableContent;
	}

	public void setSpannableContent(SpannableStringBuilder spannableContent) {
		this.spannableContent = spannableContent;
	}

	public SpannableStringBuilder getSpannableContentFwd() {
		return spannableContentFwd;
	}

	public void setSpannableContentFwd(SpannableStringBuilder spannableContentFwd) {
		this.spannableContentFwd = spannableContentFwd;
	}

	public int getPlayState() {
		return playState;
	}

	public void setPlayState(int playState) {
		this.playState = playState;
	}
	
}
