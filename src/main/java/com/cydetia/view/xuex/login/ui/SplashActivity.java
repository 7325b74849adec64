package com.cydetia.view.xuex.login.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import com.cydetia.view.xuex.R;
import com.cydetia.view.xuex.main.ui.MainActivity;

/**
 * Launcher screen. Shows the app name and hands on to MainActivity at once, passing on the extras
 * it was started with (a push click brings appfrom=1 and the notify* extras, which MainActivity
 * uses to open the pushed item).
 */
public class SplashActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TextView nameTV = new TextView(this);
		nameTV.setGravity(Gravity.CENTER);
		nameTV.setText(R.string.app_name);
		setContentView(nameTV);

		Intent intent = new Intent(this, MainActivity.class);
		if (getIntent() != null && getIntent().getExtras() != null) {
			intent.putExtras(getIntent().getExtras());
		}
		startActivity(intent);
		finish();
	}
}
