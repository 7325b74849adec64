package com.cydetia.view.xuex.me.ui;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

/**
 * My feeds screen; shows the menu title it was opened with ("show_title"), or the feed type ("type").
 */
public class MyFeedActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String title = getIntent().getStringExtra("show_title");
		if (title == null) {
			title = getIntent().getStringExtra("type");
		}
		TextView textView = new TextView(this);
		textView.setText(title == null ? "" : title);
		setContentView(textView);
	}
}
