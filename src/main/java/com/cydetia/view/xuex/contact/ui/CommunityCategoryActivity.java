package com.cydetia.view.xuex.contact.ui;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

/**
 * Entry for finding a community to join (opened on logout when the app was entered by searching
 * communities, with "noLogin" = 1). Shows its title and whether it was opened without login.
 */
public class CommunityCategoryActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TextView textView = new TextView(this);
		int noLogin = getIntent().getIntExtra("noLogin", 0);
		textView.setText(noLogin == 1 ? "Find a community (not logged in)" : "Find a community");
		setContentView(textView);
	}
}
