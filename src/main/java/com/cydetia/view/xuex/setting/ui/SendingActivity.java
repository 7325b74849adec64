/*
 * Page made of a top bar with a back button and an optional title taken from the intent, above a
 * centred fixed message as its only content.
 */
package com.cydetia.view.xuex.setting.ui;

import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.cydetia.view.xuex.R;
import com.cydetia.view.xuex.main.base.CydetiaBaseActivity;

/**
 * 正在发送的回帖：顶部栏显示传入的标题（extra "show_title"），返回按钮关闭页面
 */
public class SendingActivity extends CydetiaBaseActivity {

	private TextView emptyText;

	@Override
	protected void loadLayout() {
		// findView sets this view's text, so loadLayout must have run first.
		emptyText = new TextView(this);
		emptyText.setGravity(Gravity.CENTER);
		setTopbarContentView(emptyText);
	}

	@Override
	protected void findView() {
		topbarView.setLeftImage(R.drawable.button_back);
		String title = getIntent().getStringExtra("show_title");
		// Without the extra, the top bar keeps whatever title it already had.
		if (title != null) {
			topbarView.setTitle(title);
		}
		emptyText.setText("没有正在发送的回帖");
	}

	@Override
	protected void setListener() {
		topbarView.setLeftClickListener(this);
	}

	@Override
	protected void processLogic() {
	}

	@Override
	protected void onClickEvent(View view) {
		if (view.getId() == R.id.topbar_left) {
			finish();
		}
	}

	@Override
	public String getPageID() {
		return "Sending";
	}
}
