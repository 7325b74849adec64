/*
 * Builds one MNotificationAll from JSON using Gson's class-based fromJson; malformed input throws
 * Gson's unchecked JsonSyntaxException rather than JSONException.
 */
package com.cydetia.view.xuex.other.parser;

import com.cydetia.mobile.esn.model.notification.MNotificationAll;
import com.google.gson.Gson;

import org.json.JSONException;

public class NotificationParser extends Parser<MNotificationAll> {
	@Override
	public MNotificationAll parse(String json) throws JSONException {
		Gson gson = new Gson();
		return gson.fromJson(json, MNotificationAll.class);
	}

}
