/*
 * Deserializes JSON into MReturnObject; the TypeToken names the plain MReturnObject type, which
 * Gson treats the same as MReturnObject.class.
 */
package com.cydetia.view.xuex.other.parser;

import com.cydetia.mobile.esn.model.common.MReturnObject;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.json.JSONException;

public class MReturnParser extends Parser<MReturnObject> {
	@Override
	public MReturnObject parse(String json) throws JSONException {
		Gson gson = new Gson();
		return gson.fromJson(json, new TypeToken<MReturnObject>() {
		}.getType());
	}
}
