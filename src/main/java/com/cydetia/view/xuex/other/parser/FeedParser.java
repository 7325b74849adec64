/*
 * Deserializes a paged feed response into MPageObject<MFeed>; TypeToken supplies the full
 * parameterized type, because a plain class literal would lose MFeed to erasure.
 */
package com.cydetia.view.xuex.other.parser;

import com.cydetia.mobile.esn.model.common.MPageObject;
import com.cydetia.mobile.esn.model.feed.MFeed;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.json.JSONException;

public class FeedParser extends Parser<MPageObject<MFeed>> {
	@Override
	public MPageObject<MFeed> parse(String json) throws JSONException {
		Gson gson = new Gson();
		return gson.fromJson(json, new TypeToken<MPageObject<MFeed>>() {
		}.getType());
	}

}
