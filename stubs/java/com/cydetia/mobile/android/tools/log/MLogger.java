// Stand-in for the maker's tools library: usage logging (page visits, HTTP calls) written to android.util.Log.
package com.cydetia.mobile.android.tools.log;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public class MLogger {

	private static final String TAG = "MLogger";

	public static void onPageBegin(Context context, String pageID) {
		Log.i(TAG, "page begin " + pageID);
	}

	public static void onPageEnd(Context context, String communityID, String pageID, String tagName,
			Map<String, Object> extended) {
		Log.i(TAG, "page end " + pageID + " community=" + communityID + " tag=" + tagName + " extended=" + extended);
	}

	/** One HTTP call: its url context, time taken (ms), size (bytes) and outcome. */
	public static void http(Context context, String urlContext, long time, int size, boolean success,
			Map<String, Object> desc) {
		Log.i(TAG, "http " + urlContext + " time=" + time + "ms size=" + size + " success=" + success + " desc=" + desc);
	}
}
