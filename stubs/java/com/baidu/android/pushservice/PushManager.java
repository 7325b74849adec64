// Stand-in for the push SDK's entry point: records whether push work is started and, as the SDK does once
// bound, sends the app's push receiver a successful BIND with this device's ids (no push server is reached).
package com.baidu.android.pushservice;

import android.content.Context;
import android.content.Intent;

import java.util.UUID;

public class PushManager {

	private static boolean working;
	/** This device's push user and channel ids, made on the first start. */
	private static String userId;
	private static String channelId;

	/** Starts push work; the bind result reaches the app's PushMessageReceiver as ACTION_BIND. */
	public static void startWork(Context context, int loginType, String apiKey) {
		working = true;
		if (userId == null) {
			userId = UUID.randomUUID().toString().replace("-", "");
			channelId = String.valueOf(Math.abs(UUID.randomUUID().getLeastSignificantBits()));
		}
		Intent bind = new Intent(PushMessageReceiver.ACTION_BIND).setPackage(context.getPackageName());
		bind.putExtra(PushMessageReceiver.EXTRA_ERROR_CODE, 0);
		bind.putExtra(PushMessageReceiver.EXTRA_APP_ID, apiKey);
		bind.putExtra(PushMessageReceiver.EXTRA_USER_ID, userId);
		bind.putExtra(PushMessageReceiver.EXTRA_CHANNEL_ID, channelId);
		context.sendBroadcast(bind);
	}

	public static void stopWork(Context context) {
		working = false;
	}

	public static boolean isPushEnabled(Context context) {
		return working;
	}
}
