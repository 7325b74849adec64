/*
 * Reads the mFrom and mFeed extras in onCreate and shows them as text. mFrom defaults to 0, and a
 * missing feed leaves info type and comment count blank.
 */
package com.cydetia.view.xuex.feed.ui;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.cydetia.mobile.esn.model.feed.MFeed;

/**
 * 动态详情（extras: mFrom, mFeed）
 */
public class DetailActivity extends Activity {

	private int mFrom;
	private MFeed mFeed;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mFrom = getIntent().getIntExtra("mFrom", 0);
		// The sender must put an MFeed under this key, or the cast throws.
		mFeed = (MFeed) getIntent().getSerializableExtra("mFeed");
		TextView textView = new TextView(this);
		textView.setText("mFrom: " + mFrom + "\ninfoType: " + (mFeed == null ? "" : mFeed.getInfoType())
				+ "\ncommentsNum: " + (mFeed == null ? "" : mFeed.getCommentsNum()));
		setContentView(textView);
	}
}
