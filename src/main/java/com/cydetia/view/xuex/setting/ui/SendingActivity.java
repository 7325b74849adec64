package com.cydetia.view.xuex.setting.ui;

import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cydetia.view.xuex.R;
import com.cydetia.view.xuex.main.base.CydetiaBaseActivity;
import com.cydetia.view.xuex.main.view.TopbarView;

/**
 * 正在发送的回帖：顶部栏显示传入的标题（extra "show_title"），返回按钮关闭页面
 */
public class SendingActivity extends CydetiaBaseActivity {

	private TextView emptyText;

	@Override
	protected void loadLayout() {
		LinearLayout root = new LinearLayout(this);
		root.setOrientation(LinearLayout.VERTICAL);
		topbarView = new TopbarView(this);
		root.addView(topbarView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
		emptyText = new TextView(this);
		emptyText.setGravity(Gravity.CENTER);
		root.addView(emptyText, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
		setContentView(root);
	}

	@Override
	protected void findView() {
		topbarView.setLeftImage(R.drawable.button_back);
		String title = getIntent().getStringExtra("show_title");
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
