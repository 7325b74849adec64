// Stand-in for the push SDK's entry point: records whether push work is started (no real binding happens).
package com.baidu.android.pushservice;

import android.content.Context;

public class PushManager {

	private static boolean working;

	/** Starts push work; the stand-in only records it, so no onBind callback follows. */
	public static void startWork(Context context, int loginType, String apiKey) {
		working = true;
	}

	public static void stopWork(Context context) {
		working = false;
	}

	public static boolean isPushEnabled(Context context) {
		return working;
	}
}
