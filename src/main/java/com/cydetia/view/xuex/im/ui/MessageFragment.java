package com.cydetia.view.xuex.im.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cydetia.view.xuex.main.base.BaseFragment;

/**
 * 消息标签页；视图在代码里创建，不用布局文件。
 */
public class MessageFragment extends BaseFragment {

	private TextView contentTV;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		contentTV = new TextView(inflater.getContext());
		mView = contentTV;
		return mView;
	}

	@Override
	protected int getContentView() {
		return 0;
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
	}

	@Override
	protected void findView() {
	}

	@Override
	protected void setListener() {
	}

	@Override
	protected void processLogic() {
		contentTV.setText(getPageID());
	}

	@Override
	protected void onClickEvent(View view) {
	}

	@Override
	public String getPageID() {
		return "Message";
	}
}
