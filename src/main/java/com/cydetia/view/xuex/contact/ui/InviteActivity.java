/*
 * Builds the screen in code rather than from a layout file: a vertical LinearLayout holding one
 * text line and one button. No state is kept beyond onCreate.
 */
package com.cydetia.view.xuex.contact.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cydetia.view.xuex.R;

/**
 * Invite friends screen; shows the menu title it was opened with ("show_title") and offers the
 * QR-code invitation (QRCodeInviteActivity).
 */
public class InviteActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String title = getIntent().getStringExtra("show_title");
		// Without the extra the activity keeps its default title.
		if (title != null) {
			setTitle(title);
		}
		LinearLayout root = new LinearLayout(this);
		root.setOrientation(LinearLayout.VERTICAL);
		TextView textView = new TextView(this);
		// A missing title leaves the text line empty instead of showing the word null.
		textView.setText(title == null ? "" : title);
		root.addView(textView);
		Button qrcodeBtn = new Button(this);
		qrcodeBtn.setText(R.string.title_qr_invite);
		qrcodeBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The QR screen opens on top of this one, and no extras are passed to it.
				startActivity(new Intent(InviteActivity.this, QRCodeInviteActivity.class));
			}
		});
		root.addView(qrcodeBtn);
		setContentView(root);
	}
}
