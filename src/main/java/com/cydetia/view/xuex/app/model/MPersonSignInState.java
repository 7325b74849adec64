package com.cydetia.view.xuex.app.model;

import com.cydetia.mobile.esn.model.feed.mood.MDateMood;

import java.util.ArrayList;
import java.util.List;

/**
 * One row of the sign-in member list: up to four members' moods, in order.
 */
public class MPersonSignInState {

	private List<MDateMood> personMoods = new ArrayList<MDateMood>();

	public void addPersonMood(MDateMood mood) {
		personMoods.add(mood);
	}

	public List<MDateMood> getPersonMoods() {
		return personMoods;
	}
}
