/*
 * Reads the mFeed extra once in onCreate and shows its info type and comment count. Without a
 * feed, both values are left blank.
 */
package com.cydetia.view.xuex.feed.ui;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.cydetia.mobile.esn.model.feed.MFeed;

/**
 * 评论列表（extra: mFeed）
 */
public class CommentListActivity extends Activity {

	private MFeed mFeed;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The sender must put an MFeed under this key, or the cast throws.
		mFeed = (MFeed) getIntent().getSerializableExtra("mFeed");
		TextView textView = new TextView(this);
		textView.setText("infoType: " + (mFeed == null ? "" : mFeed.getInfoType())
				+ "\ncommentsNum: " + (mFeed == null ? "" : mFeed.getCommentsNum()));
		setContentView(textView);
	}
}
