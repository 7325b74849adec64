/*
 * Deserializes JSON into a single MGroup via Gson, matching fields by Gson's default reflection
 * rules.
 */
package com.cydetia.view.xuex.other.parser;

import com.cydetia.mobile.esn.model.groupInfo.MGroup;
import com.google.gson.Gson;

import org.json.JSONException;

public class GroupParser extends Parser<MGroup> {
	@Override
	public MGroup parse(String json) throws JSONException {
		Gson gson = new Gson();
		return gson.fromJson(json, MGroup.class);
	}
}
