package com.cydetia.view.xuex.me.ui;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

/**
 * A person's page; shows the ID of the person it was opened for ("personID").
 */
public class PersonActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TextView textView = new TextView(this);
		textView.setText(getIntent().getStringExtra("personID"));
		setContentView(textView);
	}
}
