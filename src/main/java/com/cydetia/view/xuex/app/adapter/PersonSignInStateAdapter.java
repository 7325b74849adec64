/*
 * Renders each MPersonSignInState as one horizontal row of four equal-width text cells. A recycled
 * row is reused only when it already holds four children. Each cell shows a member's name, with
 * the mood text on a second line when there is one. Cells past the end of the mood list, or
 * holding a null mood, are hidden but keep their width.
 */
package com.cydetia.view.xuex.app.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cydetia.mobile.esn.model.feed.mood.MDateMood;
import com.cydetia.view.xuex.app.model.MPersonSignInState;
import com.cydetia.view.xuex.main.adapter.MBaseAdapter;

import java.util.List;

/**
 * One row per MPersonSignInState: four equal cells, each showing a member's name and sign-in mood.
 * Cells past the row's moods stay empty.
 */
public class PersonSignInStateAdapter extends MBaseAdapter<MPersonSignInState> {

	private static final int COLUMNS = 4;

	/** The viewer's token and community, kept for requests about the shown members. */
	private String accessToken;
	private String communityID;

	public PersonSignInStateAdapter(Context context, String accessToken, String communityID,
			List<MPersonSignInState> list) {
		super(context, list);
		this.accessToken = accessToken;
		this.communityID = communityID;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LinearLayout row;
		// A convertView built by another layout would not have exactly four children, so in that
		// case a fresh row is built instead of being cast and reused.
		if (convertView instanceof LinearLayout && ((LinearLayout) convertView).getChildCount() == COLUMNS) {
			row = (LinearLayout) convertView;
		} else {
			row = new LinearLayout(mContext);
			row.setOrientation(LinearLayout.HORIZONTAL);
			// Converts 8dp to pixels; at density 2.0 this gives 16 px of padding above and below.
			int pad = (int) (8 * mContext.getResources().getDisplayMetrics().density);
			row.setPadding(0, pad, 0, pad);
			for (int i = 0; i < COLUMNS; i++) {
				TextView cell = new TextView(mContext);
				cell.setGravity(Gravity.CENTER);
				// A width of 0 with weight 1 makes the four cells share the row width equally,
				// whatever their text length.
				row.addView(cell, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
			}
		}

		List<MDateMood> moods = list.get(position).getPersonMoods();
		for (int i = 0; i < COLUMNS; i++) {
			TextView cell = (TextView) row.getChildAt(i);
			// With three moods, cells 0 to 2 are filled and cell 3 is hidden; INVISIBLE rather
			// than GONE keeps the other cells at a quarter width each.
			if (i < moods.size() && moods.get(i) != null) {
				MDateMood mood = moods.get(i);
				String name = mood.getpName() == null ? "" : mood.getpName();
				String text = mood.getMood() == null ? "" : mood.getMood();
				cell.setText(text.length() == 0 ? name : name + "\n" + text);
				cell.setVisibility(View.VISIBLE);
			} else {
				// The text is cleared because a recycled row still shows the previous position's
				// text.
				cell.setText("");
				cell.setVisibility(View.INVISIBLE);
			}
		}
		return row;
	}
}
