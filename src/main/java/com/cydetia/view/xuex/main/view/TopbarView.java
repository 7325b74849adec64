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

	private int dp(int value) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
				getResources().getDisplayMetrics());
	}

	private void init(Context context) {
		setBackgroundResource(R.color.topbar_blue);
		setMinimumHeight(dp(48));

		leftLayout = new LinearLayout(context);
		leftLayout.setId(R.id.topbar_left);
		leftLayout.setGravity(Gravity.CENTER_VERTICAL);
		leftLayout.setPadding(dp(12), 0, dp(12), 0);
		leftImage = new ImageView(context);
		leftImage.setVisibility(View.GONE);
		leftLayout.addView(leftImage);
		leftIC = newText(context, 20);
		leftIC.setVisibility(View.GONE);
		leftLayout.addView(leftIC);
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, dp(48));
		lp.addRule(ALIGN_PARENT_LEFT);
		lp.addRule(CENTER_VERTICAL);
		addView(leftLayout, lp);

		rightLayout = new LinearLayout(context);
		rightLayout.setId(R.id.topbar_right);
		rightLayout.setGravity(Gravity.CENTER_VERTICAL);
		rightLayout.setPadding(dp(12), 0, dp(12), 0);
		rightImage = new ImageView(context);
		rightImage.setVisibility(View.GONE);
		rightLayout.addView(rightImage);
		rightIC = newText(context, 20);
		rightIC.setVisibility(View.GONE);
		rightLayout.addView(rightIC);
		rightTV = newText(context, 16);
		rightTV.setVisibility(View.GONE);
		rightLayout.addView(rightTV);
		RelativeLayout.LayoutParams rp = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, dp(48));
		rp.addRule(ALIGN_PARENT_RIGHT);
		rp.addRule(CENTER_VERTICAL);
		addView(rightLayout, rp);

		titleTV = newText(context, 18);
		titleTV.setSingleLine(true);
		titleTV.setEllipsize(TextUtils.TruncateAt.END);
		titleTV.setGravity(Gravity.CENTER);
		RelativeLayout.LayoutParams tp = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		tp.addRule(CENTER_IN_PARENT);
		tp.leftMargin = dp(64);
		tp.rightMargin = dp(64);
		addView(titleTV, tp);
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
		leftImage.setVisibility(View.VISIBLE);
		leftIC.setVisibility(View.GONE);
		leftLayout.setVisibility(View.VISIBLE);
	}

	/** 左按钮的显示与隐藏 */
	public void setLeftImageVisibility(int visibility) {
		leftLayout.setVisibility(visibility);
	}

	/** 左按钮图标文字 */
	public void setLeftIC(int textRes) {
		leftIC.setText(textRes);
		leftIC.setVisibility(View.VISIBLE);
		leftImage.setVisibility(View.GONE);
		leftLayout.setVisibility(View.VISIBLE);
	}

	public void setLeftICVisibility(int visibility) {
		leftIC.setVisibility(visibility);
	}

	/** 用自定义View替换左按钮内容 */
	public void setLeftView(View view) {
		leftLayout.removeAllViews();
		if (view != null) {
			leftLayout.addView(view);
		}
		leftLayout.setVisibility(View.VISIBLE);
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
		rightImage.setVisibility(View.VISIBLE);
		rightIC.setVisibility(View.GONE);
		rightLayout.setVisibility(View.VISIBLE);
	}

	/** 右按钮的显示与隐藏 */
	public void setRightImageVisibility(int visibility) {
		rightLayout.setVisibility(visibility);
	}

	/** 右按钮图标文字 */
	public void setRightIC(int textRes) {
		rightIC.setText(textRes);
		rightIC.setVisibility(View.VISIBLE);
		rightImage.setVisibility(View.GONE);
		rightLayout.setVisibility(View.VISIBLE);
	}

	public void setRightICVisibility(int visibility) {
		rightIC.setVisibility(visibility);
	}

	/** 右按钮文字 */
	public void setRightTV(String text) {
		rightTV.setText(text);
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
		rightTV.setOnClickListener(listener);
	}

	/** 用自定义View替换右按钮内容 */
	public void setRightView(View view) {
		rightLayout.removeAllViews();
		if (view != null) {
			rightLayout.addView(view);
		}
		rightLayout.setVisibility(View.VISIBLE);
	}

	public void setRightClickListener(View.OnClickListener listener) {
		rightLayout.setOnClickListener(listener);
	}

	/** 右按钮是否可以点击 */
	public void setRightClickEnable(boolean enabled) {
		rightLayout.setClickable(enabled);
		rightLayout.setEnabled(enabled);
	}

	/** 右按钮是否可用（不可用时变暗） */
	public void setRightEnable(boolean enabled) {
		rightLayout.setEnabled(enabled);
		for (int i = 0; i < rightLayout.getChildCount(); i++) {
			rightLayout.getChildAt(i).setEnabled(enabled);
		}
		rightLayout.setAlpha(enabled ? 1f : 0.5f);
	}
}
