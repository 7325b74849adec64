// Stand-in for the maker's mobile library: small key/value app cache kept in SharedPreferences "cache_app_data".
package com.cydetia.mobile.android.base.cache;

import android.content.Context;
import android.content.SharedPreferences;

public class CacheAppData {

	public static final String NAME = "cache_app_data";

	private static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
	}

	public static void keep(Context context, String key, String value) {
		prefs(context).edit().putString(key, value).commit();
	}

	/** The stored string, or "" when absent. */
	public static String read(Context context, String key) {
		return prefs(context).getString(key, "");
	}

	public static void keepInt(Context context, String key, int value) {
		prefs(context).edit().putInt(key, value).commit();
	}

	public static int readInt(Context context, String key, int defValue) {
		return prefs(context).getInt(key, defValue);
	}

	public static long readLong(Context context, String key, long defValue) {
		return prefs(context).getLong(key, defValue);
	}
}
