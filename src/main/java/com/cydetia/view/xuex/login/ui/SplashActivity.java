package com.cydetia.view.xuex.login.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.TextView;

import com.cydetia.view.xuex.R;
import com.cydetia.view.xuex.feed.ui.BlogDetailActivity;
import com.cydetia.view.xuex.main.ui.MainActivity;
import com.cydetia.view.xuex.other.cache.DJCacheUtil;

/**
 * Launcher screen. Shows the app name and hands on at once, passing on the extras it was started
 * with (a push click brings appfrom and the notify* extras): to MainActivity when a person (or a
 * guest) is in session, else to LoginActivity, the entry NormalUtils.doLogout opens by default.
 * After a push click in session, the pushed blog (notifyfeedid) opens above MainActivity.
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
		// A push click (appfrom 1) opens the pushed blog on top of the main screen.
		String feedID = intent.getStringExtra("notifyfeedid");
		if (intent.getComponent().getClassName().equals(MainActivity.class.getName())
				&& intent.getIntExtra("appfrom", 0) == 1 && !TextUtils.isEmpty(feedID)) {
			Intent blog = new Intent(this, BlogDetailActivity.class);
			blog.putExtra("mBlogID", feedID);
			blog.putExtra("feedID", feedID);
			startActivities(new Intent[] { intent, blog });
		} else {
			startActivity(intent);
		}
		finish();
	}
}
