/*
 * Reads a JSON page into MPageObject<MNotification>, unlike NotificationParser, which yields a
 * single MNotificationAll. The TypeToken preserves the element type for Gson.
 */
package com.cydetia.view.xuex.other.parser;

import com.cydetia.mobile.esn.model.common.MPageObject;
import com.cydetia.mobile.esn.model.notification.MNotification;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.json.JSONException;

public class NotificationListParser extends Parser<MPageObject<MNotification>> {
	@Override
	public MPageObject<MNotification> parse(String json) throws JSONException {
		Gson gson = new Gson();
		return gson.fromJson(json, new TypeToken<MPageObject<MNotification>>() {
		}.getType());
	}

}
