/*
 * Converts JSON into a paged MGroup collection; the captured TypeToken type lets Gson build MGroup
 * items rather than untyped maps.
 */
package com.cydetia.view.xuex.other.parser;

import com.cydetia.mobile.esn.model.common.MPageObject;
import com.cydetia.mobile.esn.model.groupInfo.MGroup;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.json.JSONException;

public class GroupListParser extends Parser<MPageObject<MGroup>> {
	@Override
	public MPageObject<MGroup> parse(String json) throws JSONException {
		Gson gson = new Gson();
		return gson.fromJson(json,new TypeToken<MPageObject<MGroup>>() {}.getType());
	}
}
