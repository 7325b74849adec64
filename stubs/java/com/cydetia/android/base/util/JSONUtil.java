// Stand-in for the maker's base library: JSON parsing with Gson.
package com.cydetia.android.base.util;

import com.google.gson.Gson;

import java.lang.reflect.Type;

public class JSONUtil {

	private static final Gson GSON = new Gson();

	/** Parses json into the given (possibly generic) type; empty input gives null. */
	public static <T> T parseJSON(String json, Type type) {
		if (json == null || json.trim().length() == 0) {
			return null;
		}
		return GSON.fromJson(json, type);
	}

	public static <T> T parseJSON(String json, Class<T> clazz) {
		if (json == null || json.trim().length() == 0) {
			return null;
		}
		return GSON.fromJson(json, clazz);
	}
}
