/*
 * Reads JSON into MPageObject<MGroupAndMembers> with a per-call Gson. Passing the TypeToken's Type
 * instead of MPageObject.class tells Gson the element type, so entries become MGroupAndMembers
 * objects.
 */
package com.cydetia.view.xuex.other.parser;

import com.cydetia.mobile.esn.model.common.MPageObject;
import com.cydetia.mobile.esn.model.groupInfo.MGroupAndMembers;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.json.JSONException;

public class GroupAndMembersParser extends Parser<MPageObject<MGroupAndMembers>>{
	@Override
	public MPageObject<MGroupAndMembers> parse(String json) throws JSONException {
		Gson gson = new Gson();
		return gson.fromJson(json,new TypeToken<MPageObject<MGroupAndMembers>>() {}.getType());
	}
}
