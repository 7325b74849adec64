/*
 * Builds its form in code instead of from a layout, fills it from the launch extras and funnels
 * both the auto-login and button taps into one login method. That method checks the fields, then
 * keeps the button disabled while the login service call is pending. Each of the two callbacks
 * turns the button back on. On success the typed credentials are stored in CacheAppData before
 * MainActivity opens, so a later logout can refill this screen.
 */
package com.cydetia.view.xuex.login.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cydetia.android.base.exception.AppException;
import com.cydetia.mobile.android.base.cache.CacheAppData;
import com.cydetia.mobile.android.framework.handler.DataCallbackHandler;
import com.cydetia.mobile.esn.model.personInfo.MPersonCard;
import com.cydetia.view.xuex.main.service.ServiceFactory;
import com.cydetia.view.xuex.main.ui.MainActivity;
import com.cydetia.view.xuex.other.cache.DJCacheUtil;

/**
 * Login screen, opened on logout with the extras "communityName", "Username" and (when the password
 * was kept) "Password". With both a user name and a password given it logs in at once; otherwise
 * the user fills the form and taps the button. Success opens MainActivity, failure shows the error.
 */
public class LoginActivity extends Activity implements View.OnClickListener {

	private TextView communityTV;
	private EditText usernameET;
	private EditText passwordET;
	private Button loginBtn;
	private TextView errorTV;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LinearLayout root = new LinearLayout(this);
		root.setOrientation(LinearLayout.VERTICAL);
		// Converts 16 dp to pixels for the padding; at density 2.0 this gives 32 px.
		int pad = (int) (16 * getResources().getDisplayMetrics().density);
		root.setPadding(pad, pad, pad, pad);

		communityTV = new TextView(this);
		usernameET = new EditText(this);
		usernameET.setHint("Username");
		usernameET.setSingleLine(true);
		passwordET = new EditText(this);
		passwordET.setHint("Password");
		passwordET.setSingleLine(true);
		// The class and variation flags together hide the typed characters.
		passwordET.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
		loginBtn = new Button(this);
		loginBtn.setText("Log in");
		loginBtn.setOnClickListener(this);
		errorTV = new TextView(this);
		errorTV.setVisibility(View.GONE);

		root.addView(communityTV);
		root.addView(usernameET);
		root.addView(passwordET);
		root.addView(loginBtn);
		root.addView(errorTV);
		setContentView(root);

		Intent intent = getIntent();
		String communityName = intent.getStringExtra("communityName");
		String username = intent.getStringExtra("Username");
		String password = intent.getStringExtra("Password");
		// A missing community extra shows as empty text rather than the word "null".
		communityTV.setText(communityName == null ? "" : communityName);
		if (username != null) {
			usernameET.setText(username);
		}
		if (password != null) {
			passwordET.setText(password);
		}
		// TextUtils.isEmpty counts null and "" as empty, so auto-login needs both extras present
		// and non-empty; a username of only spaces passes here and is then rejected by login after
		// trimming.
		if (!TextUtils.isEmpty(username) && !TextUtils.isEmpty(password)) {
			login();
		}
	}

	@Override
	public void onClick(View v) {
		if (v == loginBtn) {
			login();
		}
	}

	private void login() {
		// Only the username is trimmed; spaces in the password are kept as part of it.
		final String username = usernameET.getText().toString().trim();
		final String password = passwordET.getText().toString();
		if (username.length() == 0 || password.length() == 0) {
			showError("Please enter user name and password");
			return;
		}
		errorTV.setVisibility(View.GONE);
		// Disabling the button stops a second request while one is pending.
		loginBtn.setEnabled(false);
		// The community ID is read from the cache at the moment of each login attempt.
		ServiceFactory.getLoginService(this).login(username, password, DJCacheUtil.readCommunityID(),
				new DataCallbackHandler<Void, Void, MPersonCard>() {

					@Override
					public void onSuccess(MPersonCard result) {
						super.onSuccess(result);
						// kept for logout's re-login (NormalUtils.doLogout)
						CacheAppData.keep(LoginActivity.this, "Username", username);
						CacheAppData.keep(LoginActivity.this, "Password", password);
						loginBtn.setEnabled(true);
						startActivity(new Intent(LoginActivity.this, MainActivity.class));
						// Finishing removes the login screen, so Back from MainActivity does not
						// return here.
						finish();
					}

					@Override
					public void onError(AppException e) {
						super.onError(e);
						loginBtn.setEnabled(true);
						// Falls back to a fixed text when the exception carries no message.
						showError(e.getMessage() == null ? "Login failed" : e.getMessage());
					}
				});
	}

	private void showError(String text) {
		errorTV.setText(text);
		errorTV.setVisibility(View.VISIBLE);
	}
}
