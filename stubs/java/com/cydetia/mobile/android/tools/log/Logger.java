// Stand-in for the maker's tools library: debug/error logging through android.util.Log.
package com.cydetia.mobile.android.tools.log;

import android.util.Log;

public class Logger {

	public static void D(String tag, String msg) {
		Log.d(tag, String.valueOf(msg));
	}

	public static void E(String tag, String msg) {
		Log.e(tag, String.valueOf(msg));
	}

	public static void E(String tag, String msg, Throwable tr) {
		Log.e(tag, String.valueOf(msg), tr);
	}
}
