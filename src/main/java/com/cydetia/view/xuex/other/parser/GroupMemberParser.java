/*
 * Deserializes JSON into MPageObject<MGroupPerson> through Gson. As in the other page parsers, the
 * TypeToken keeps MGroupPerson available after erasure, and malformed JSON raises Gson's unchecked
 * JsonSyntaxException.
 */
package com.cydetia.view.xuex.other.parser;

import com.cydetia.mobile.esn.model.common.MPageObject;
import com.cydetia.mobile.esn.model.groupInfo.MGroupPerson;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.json.JSONException;

public class GroupMemberParser extends Parser<MPageObject<MGroupPerson>> {
	@Override
	public MPageObject<MGroupPerson> parse(String json) throws JSONException {
		Gson gson = new Gson();
		return gson.fromJson(json,new TypeToken<MPageObject<MGroupPerson>>() {}.getType());
	}
}
