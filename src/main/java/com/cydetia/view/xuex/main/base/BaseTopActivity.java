/*
 * Base activity that wraps every layout in a shared top frame: setContentView inflates the frame,
 * takes its top bar, content area and blank view, inflates the subclass layout into the content
 * area, and then installs the frame. findViewById is narrowed to the content area, and
 * refreshTheme also recolors the top bar.
 */
package com.cydetia.view.xuex.main.base;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.cydetia.view.xuex.R;
import com.cydetia.view.xuex.main.view.TopFrameView;
import com.cydetia.view.xuex.other.component.skin.ThemeEngine;
import com.cydetia.view.xuex.other.view.BlankView;

import java.util.List;

/**
 * 带顶部栏的基础Activity 支持setContentView()
 * 
 */
public abstract class BaseTopActivity extends CydetiaBaseActivity {
	protected TopFrameView topFrameView;
	protected BlankView blankView; // 返回为null时显示空白的文案
	protected View contentView;
	protected RelativeLayout contentRL;
	protected View web_error;// 网络异常的错误
	protected Button button_try_again;

	@Override
	public void setContentView(int layoutResID) {
		topFrameView = (TopFrameView) inflater.inflate(R.layout.frame_top_frame, null);
		topbarView = topFrameView.getTopbarView();
		contentRL = topFrameView.getContentRL();
		blankView = topFrameView.getBlankView();
		// With contentRL as the root, the inflated layout is attached, so contentView is contentRL
		// itself.
		contentView = inflater.inflate(layoutResID, contentRL);
		// This uses the narrowed findViewById, so the layout must contain webErrorView, or the
		// next line throws.
		web_error =  findViewById(R.id.webErrorView);
		button_try_again = (Button)web_error.findViewById(R.id.button_try_again);
		super.setContentView(topFrameView);
	}

	@Override
	public View findViewById(int id) {
		return contentRL.findViewById(id);
	}

	@Override
	protected void refreshTheme() {
		super.refreshTheme();
		skinManager.setTopbarView(topbarView,
				ThemeEngine.getInstance().getColor("titleBackGroundColor", R.color.topbar_blue));
	}

	/**
	 * 根据返回的数据，来显示或隐藏blankView</br>
	 * 
	 * @param data
	 *            返回的列表
	 */
	public <T> void resetNullNotification(List<T> data) {
		// 当为null时，需要显示空白页面提醒
		if (data == null || data.size() == 0) {
			blankView.setVisibility(View.VISIBLE);
		} else {
			blankView.setVisibility(View.GONE);
		}
	}

	/**
	 * 隐藏blankView</br>
	 */
	public void hideBlank() {
		blankView.setVisibility(View.GONE);
	}

}
