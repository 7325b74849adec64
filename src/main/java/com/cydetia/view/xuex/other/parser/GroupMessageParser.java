/*
 * Produces MPageObject<MGroupMessage> from a JSON string using a fresh Gson; the anonymous
 * TypeToken subclass records the parameterized type, so the page contents are typed as
 * MGroupMessage objects.
 */
package com.cydetia.view.xuex.other.parser;

import com.cydetia.mobile.esn.model.common.MPageObject;
import com.cydetia.mobile.esn.model.groupInfo.MGroupMessage;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.json.JSONException;

public class GroupMessageParser extends Parser<MPageObject<MGroupMessage>> {
	@Override
	public MPageObject<MGroupMessage> parse(String json) throws JSONException {
		Gson gson = new Gson();
		return gson.fromJson(json, new TypeToken<MPageObject<MGroupMessage>>() {
		}.getType());
	}

}
