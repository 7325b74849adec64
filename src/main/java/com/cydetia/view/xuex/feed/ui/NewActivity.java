/*
 * Reads the from and transformCard extras in onCreate and shows them as text lines. from defaults
 * to 0. The card's fields are listed only when a card was passed.
 */
package com.cydetia.view.xuex.feed.ui;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.cydetia.view.xuex.feed.model.TransformCard;

/**
 * 发布新动态（extras: from, transformCard）
 */
public class NewActivity extends Activity {

	private int from;
	private TransformCard transformCard;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		from = getIntent().getIntExtra("from", 0);
		// The sender must put a TransformCard under this key, or the cast throws.
		transformCard = (TransformCard) getIntent().getSerializableExtra("transformCard");
		StringBuilder text = new StringBuilder("from: ").append(from);
		// Without a card only the from line is shown; null card fields print as the word null.
		if (transformCard != null) {
			text.append("\ntype: ").append(transformCard.getType())
					.append("\ntitle: ").append(transformCard.getTitle())
					.append("\ndesc: ").append(transformCard.getDesc())
					.append("\npic: ").append(transformCard.getPic())
					.append("\ndata: ").append(transformCard.getData());
		}
		TextView textView = new TextView(this);
		textView.setText(text);
		setContentView(textView);
	}
}
