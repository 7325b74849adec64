/*
 * Turns JSON into MError with a new Gson on each call; RequestVo's errorParser slot takes this
 * result type.
 */
package com.cydetia.view.xuex.other.parser;

import com.cydetia.mobile.esn.model.common.MError;
import com.google.gson.Gson;

import org.json.JSONException;

public class ErrorParser extends Parser<MError> {
	@Override
	public MError parse(String json) throws JSONException {
		Gson gson = new Gson();
		return gson.fromJson(json, MError.class);
	}
}
