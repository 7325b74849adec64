package com.cydetia.view.xuex.contact.ui;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

/**
 * Invite friends screen; shows the menu title it was opened with ("show_title").
 */
public class InviteActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String title = getIntent().getStringExtra("show_title");
		if (title != null) {
			setTitle(title);
		}
		TextView textView = new TextView(this);
		textView.setText(title == null ? "" : title);
		setContentView(textView);
	}
}
