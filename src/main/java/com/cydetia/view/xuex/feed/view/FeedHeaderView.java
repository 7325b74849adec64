/*
 * Builds the whole header tree in init, which both constructors call. Each child is exposed
 * through a getter, so the caller fills in images and text; the view sets no content itself. The
 * layout is a 40dp avatar frame with a hidden 16dp level badge at its bottom-right, then a column
 * taking the remaining width. In that column the author name sits above a row of time, tag and
 * scope.
 */
package com.cydetia.view.xuex.feed.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 动态发布者头部：头像、等级、姓名、发布时间、标签和发布范围，子控件在代码里创建。
 */
public class FeedHeaderView extends LinearLayout {

	private ImageView userHead;
	private ImageView userLevel;
	private TextView publishAuthor;
	private TextView publishTime;
	/**
	 * Bordered tag; its border colour is set through setTrackColor.
	 */
	private TagTextView tagName;
	private LinearLayout scopeLL;
	private TextView scopeIV;
	private TextView scopeName;

	public FeedHeaderView(Context context) {
		super(context);
		init(context);
	}

	public FeedHeaderView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		setOrientation(HORIZONTAL);
		setGravity(Gravity.CENTER_VERTICAL);
		// dp(8) is 8 px at density 1.0 and 16 px at 2.0 (16.5 truncated); it pads the header and
		// spaces the row items.
		int pad = dp(8);
		setPadding(pad, pad, pad, pad);

		// 头像，等级图标压在右下角
		FrameLayout headFL = new FrameLayout(context);
		userHead = new ImageView(context);
		userHead.setScaleType(ImageView.ScaleType.CENTER_CROP);
		// Fixed 40dp square, with CENTER_CROP filling it without distortion.
		headFL.addView(userHead, new FrameLayout.LayoutParams(dp(40), dp(40)));
		userLevel = new ImageView(context);
		// The badge starts hidden; callers must make it visible when there is a level to show.
		userLevel.setVisibility(GONE);
		// Added after the avatar so the FrameLayout draws it on top, pinned to the bottom-right
		// corner.
		headFL.addView(userLevel, new FrameLayout.LayoutParams(dp(16), dp(16), Gravity.RIGHT | Gravity.BOTTOM));
		addView(headFL, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

		LinearLayout infoLL = new LinearLayout(context);
		infoLL.setOrientation(VERTICAL);
		// Left padding only, to separate the text column from the avatar.
		infoLL.setPadding(pad, 0, 0, 0);
		publishAuthor = new TextView(context);
		publishAuthor.setTextSize(16);
		infoLL.addView(publishAuthor);

		LinearLayout rowLL = new LinearLayout(context);
		rowLL.setOrientation(HORIZONTAL);
		rowLL.setGravity(Gravity.CENTER_VERTICAL);
		publishTime = new TextView(context);
		publishTime.setTextSize(12);
		rowLL.addView(publishTime);
		tagName = new TagTextView(context);
		tagName.setTextSize(12);
		tagName.setPadding(dp(4), 0, dp(4), 0);
		LayoutParams tagLP = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		// Same 8dp gap between the time and the tag as around the header.
		tagLP.leftMargin = pad;
		rowLL.addView(tagName, tagLP);

		scopeLL = new LinearLayout(context);
		scopeLL.setOrientation(HORIZONTAL);
		scopeLL.setGravity(Gravity.CENTER_VERTICAL);
		scopeIV = new TextView(context);
		scopeIV.setTextSize(12);
		scopeLL.addView(scopeIV);
		scopeName = new TextView(context);
		scopeName.setTextSize(12);
		scopeLL.addView(scopeName);
		LayoutParams scopeLP = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		scopeLP.leftMargin = pad;
		rowLL.addView(scopeLL, scopeLP);

		infoLL.addView(rowLL);
		// Width 0 with weight 1 gives the column all the width left after the avatar.
		addView(infoLL, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
	}

	private int dp(int value) {
		// Rounds to the nearest pixel: dp(4) at density 1.5 is 6.0 + 0.5, truncated to 6, and at
		// 1.375 it is 5.5 + 0.5 = 6.
		return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
	}

	public ImageView getUserHead() {
		return userHead;
	}

	public ImageView getUserLevel() {
		return userLevel;
	}

	public TextView getPublishAuthor() {
		return publishAuthor;
	}

	public TextView getPublishTime() {
		return publishTime;
	}

	public TagTextView getTagName() {
		return tagName;
	}

	public LinearLayout getScopeLL() {
		return scopeLL;
	}

	public TextView getScopeIV() {
		return scopeIV;
	}

	public TextView getScopeName() {
		return scopeName;
	}

	/**
	 * 带边框的标签文字，setTrackColor设置边框颜色
	 */
	public static class TagTextView extends TextView {

		public TagTextView(Context context) {
			super(context);
		}

		/**
		 * Each call builds a new drawable and replaces the view's background.
		 */
		public void setTrackColor(int color) {
			GradientDrawable track = new GradientDrawable();
			// A 4dp corner radius, converted to pixels without rounding.
			track.setCornerRadius(4 * getResources().getDisplayMetrics().density);
			// Stroke width is the density truncated, but at least 1 px: 0.75 gives 1 and 2.625
			// gives 2.
			track.setStroke(Math.max(1, (int) getResources().getDisplayMetrics().density), color);
			// View.setBackground needs API level 16 or later.
			setBackground(track);
		}
	}
}
