/*
 * Builds a top bar in code with a centered title and a button container on each side. Each side
 * starts with all its candidate children GONE; the image and icon-text setters show one of them
 * through showOnly and make the side visible, while replaceSide swaps every child for a custom
 * view. Clicks are set on the side containers, so the whole padded area is the target, except
 * setRightTVClickListener, which targets only the text. Image and icon setters only affect what is
 * shown when called before any replaceSide on that side, since it detaches the views they change.
 */
package com.cydetia.view.xuex.main.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cydetia.view.xuex.R;

/**
 * 顶部栏：左按钮（图片或图标文字）、中间标题、右按钮（图片、图标文字或文字），在代码中构建。
 * 左右按钮的id为 R.id.topbar_left / R.id.topbar_right，页面按id区分点击。
 */
public class TopbarView extends RelativeLayout {

	private LinearLayout leftLayout;
	private ImageView leftImage;
	private TextView leftIC;
	private TextView titleTV;
	private LinearLayout rightLayout;
	private ImageView rightImage;
	private TextView rightIC;
	private TextView rightTV;

	public TopbarView(Context context) {
		super(context);
		init(context);
	}

	public TopbarView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public TopbarView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	/**
	 * Converts dp to pixels by screen density, truncating, e.g. 48 at density 2.0 gives 96.
	 */
	private int dp(int value) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
				getResources().getDisplayMetrics());
	}

	private void init(Context context) {
		setBackgroundResource(R.color.topbar_blue);
		// The 48dp minimum matches the fixed 48dp height of each side container.
		setMinimumHeight(dp(48));

		leftLayout = addSide(context, R.id.topbar_left, ALIGN_PARENT_LEFT);
		leftImage = addHidden(leftLayout, new ImageView(context));
		leftIC = addHidden(leftLayout, newText(context, 20));

		rightLayout = addSide(context, R.id.topbar_right, ALIGN_PARENT_RIGHT);
		rightImage = addHidden(rightLayout, new ImageView(context));
		rightIC = addHidden(rightLayout, newText(context, 20));
		// Only the right side gets a plain text child in addition to the image and icon text.
		rightTV = addHidden(rightLayout, newText(context, 16));

		titleTV = newText(context, 18);
		titleTV.setSingleLine(true);
		titleTV.setEllipsize(TextUtils.TruncateAt.END);
		titleTV.setGravity(Gravity.CENTER);
		RelativeLayout.LayoutParams tp = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		tp.addRule(CENTER_IN_PARENT);
		// The 64dp margins on both sides keep the single-line title out of the side buttons'
		// space, and a long title ends with an ellipsis.
		tp.leftMargin = dp(64);
		tp.rightMargin = dp(64);
		addView(titleTV, tp);
	}

	/** 一侧按钮的容器，按 alignRule 靠左或靠右 */
	private LinearLayout addSide(Context context, int id, int alignRule) {
		LinearLayout side = new LinearLayout(context);
		side.setId(id);
		side.setGravity(Gravity.CENTER_VERTICAL);
		side.setPadding(dp(12), 0, dp(12), 0);
		// The fixed 48dp height with CENTER_VERTICAL and the container's own gravity center the
		// button vertically in the bar.
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, dp(48));
		lp.addRule(alignRule);
		lp.addRule(CENTER_VERTICAL);
		addView(side, lp);
		return side;
	}

	/** 加入一侧按钮，先隐藏 */
	private static <T extends View> T addHidden(LinearLayout side, T view) {
		view.setVisibility(View.GONE);
		side.addView(view);
		return view;
	}

	/** 显示一侧按钮的 shown，隐藏 hidden */
	private static void showOnly(LinearLayout side, View shown, View hidden) {
		// Only the two given views change; on the right side rightTV keeps its state, so text can
		// show beside an image or icon.
		shown.setVisibility(View.VISIBLE);
		hidden.setVisibility(View.GONE);
		side.setVisibility(View.VISIBLE);
	}

	/** 用自定义View替换一侧按钮的内容 */
	private static void replaceSide(LinearLayout side, View view) {
		// Every child is removed, including the built-in image and icon views; a null view leaves
		// the side empty but still visible.
		side.removeAllViews();
		if (view != null) {
			side.addView(view);
		}
		side.setVisibility(View.VISIBLE);
	}

	private TextView newText(Context context, int sp) {
		TextView tv = new TextView(context);
		tv.setTextColor(Color.WHITE);
		tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
		return tv;
	}

	/** 标题 */
	public void setTitle(String title) {
		titleTV.setText(title);
	}

	public void setTitle(int resID) {
		titleTV.setText(resID);
	}

	/** 左按钮图片 */
	public void setLeftImage(int resID) {
		leftImage.setImageResource(resID);
		showOnly(leftLayout, leftImage, leftIC);
	}

	/** 左按钮的显示与隐藏 */
	public void setLeftImageVisibility(int visibility) {
		// Acts on the whole left container, not just the image.
		leftLayout.setVisibility(visibility);
	}

	/** 左按钮图标文字 */
	public void setLeftIC(int textRes) {
		leftIC.setText(textRes);
		showOnly(leftLayout, leftIC, leftImage);
	}

	public void setLeftICVisibility(int visibility) {
		// Changes only the icon-text child; the container's own visibility stays as it is.
		leftIC.setVisibility(visibility);
	}

	/** 用自定义View替换左按钮内容 */
	public void setLeftView(View view) {
		replaceSide(leftLayout, view);
	}

	public void setLeftClickListener(View.OnClickListener listener) {
		leftLayout.setOnClickListener(listener);
	}

	public void setCenterClickListener(View.OnClickListener listener) {
		titleTV.setOnClickListener(listener);
	}

	/** 右按钮图片 */
	public void setRightImage(int resID) {
		rightImage.setImageResource(resID);
		showOnly(rightLayout, rightImage, rightIC);
	}

	/** 右按钮的显示与隐藏 */
	public void setRightImageVisibility(int visibility) {
		// Acts on the whole right container, so text, image and icon all hide together.
		rightLayout.setVisibility(visibility);
	}

	/** 右按钮图标文字 */
	public void setRightIC(int textRes) {
		rightIC.setText(textRes);
		showOnly(rightLayout, rightIC, rightImage);
	}

	public void setRightICVisibility(int visibility) {
		rightIC.setVisibility(visibility);
	}

	/** 右按钮文字 */
	public void setRightTV(String text) {
		rightTV.setText(text);
		// Unlike showOnly, this hides neither rightImage nor rightIC.
		rightTV.setVisibility(View.VISIBLE);
		rightLayout.setVisibility(View.VISIBLE);
	}

	public void setRightTV(int textRes) {
		setRightTV(getResources().getString(textRes));
	}

	public void setRightTVVisibility(int visibility) {
		rightTV.setVisibility(visibility);
	}

	public void setRightTVClickListener(View.OnClickListener listener) {
		// Only the text is the target here; setRightClickListener covers the whole right
		// container.
		rightTV.setOnClickListener(listener);
	}

	/** 用自定义View替换右按钮内容 */
	public void setRightView(View view) {
		replaceSide(rightLayout, view);
	}

	public void setRightClickListener(View.OnClickListener listener) {
		rightLayout.setOnClickListener(listener);
	}

	/** 右按钮是否可以点击 */
	public void setRightClickEnable(boolean enabled) {
		// Leaves the children and alpha unchanged, unlike setRightEnable.
		rightLayout.setClickable(enabled);
		rightLayout.setEnabled(enabled);
	}

	/** 右按钮是否可用（不可用时变暗） */
	public void setRightEnable(boolean enabled) {
		rightLayout.setEnabled(enabled);
		// Children are disabled too so their state-dependent drawing follows; clickable is
		// untouched, but a disabled container does not deliver clicks.
		for (int i = 0; i < rightLayout.getChildCount(); i++) {
			rightLayout.getChildAt(i).setEnabled(enabled);
		}
		rightLayout.setAlpha(enabled ? 1f : 0.5f);
	}
}
