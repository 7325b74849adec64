/*
 * Reads both extras once in onCreate and shows them as text. CATEGORY defaults to 0, and a missing
 * feed shows an empty info type.
 */
package com.cydetia.view.xuex.feed.ui;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.cydetia.mobile.esn.model.feed.MFeed;

/**
 * 发表评论（extras: CATEGORY, mFeed）
 */
public class CommentActivity extends Activity {

	private int category;
	private MFeed mFeed;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		category = getIntent().getIntExtra("CATEGORY", 0);
		// The sender must put an MFeed under this key; any other Serializable makes the cast
		// throw.
		mFeed = (MFeed) getIntent().getSerializableExtra("mFeed");
		TextView textView = new TextView(this);
		textView.setText("CATEGORY: " + category + "\ninfoType: "
				+ (mFeed == null ? "" : mFeed.getInfoType()));
		setContentView(textView);
	}
}
