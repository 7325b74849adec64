/*
 * Parses JSON into MPageObject<MInviteNotification>. Gson receives the TypeToken's Type, so the
 * page's elements are built as MInviteNotification; a null string returns null, and bad syntax
 * throws Gson's unchecked JsonSyntaxException.
 */
package com.cydetia.view.xuex.other.parser;

import com.cydetia.mobile.esn.model.common.MPageObject;
import com.cydetia.mobile.esn.model.notification.MInviteNotification;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.json.JSONException;

public class MInviteNotificationListParser extends Parser<MPageObject<MInviteNotification>> {

	@Override
	public MPageObject<MInviteNotification> parse(String json) throws JSONException {
		Gson gson = new Gson();
		return gson.fromJson(json,
				new TypeToken<MPageObject<MInviteNotification>>() {}.getType());
	}

}
