package com.cydetia.view.xuex.im.util;

import android.content.Context;

/**
 * IM connection helper. The IM SDK is not part of this build, so disconnecting only records that
 * it was asked for.
 */
public class ConnectRongUtils {

	private static int disconnectCount;

	/**
	 * Disconnects the IM session (on logout).
	 */
	public static synchronized void disconectRong(Context context) {
		disconnectCount++;
	}

	/**
	 * How many times the IM session was disconnected since the process started.
	 */
	public static synchronized int getDisconnectCount() {
		return disconnectCount;
	}
}
