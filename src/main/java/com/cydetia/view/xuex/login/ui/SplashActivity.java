package com.cydetia.view.xuex.login.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import com.cydetia.view.xuex.R;
import com.cydetia.view.xuex.main.ui.MainActivity;
import com.cydetia.view.xuex.other.cache.DJCacheUtil;

/**
 * Launcher screen. Shows the app name and hands on at once, passing on the extras it was started
 * with (a push click brings appfrom and the notify* extras): to MainActivity when a person (or a
 * guest) is in session, else to LoginActivity, the entry NormalUtils.doLogout opens by default.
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
		if (DJCacheUtil.readPersonID().length() == 0) {
			intent.setClass(this, LoginActivity.class);
			intent.putExtra("communityName", DJCacheUtil.read("communityName"));
		}
		if (getIntent() != null && getIntent().getExtras() != null) {
			intent.putExtras(getIntent().getExtras());
		}
		startActivity(intent);
		finish();
	}
}
