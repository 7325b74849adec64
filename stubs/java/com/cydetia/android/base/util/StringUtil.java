// Stand-in for the maker's base library: string and collection emptiness checks and small string helpers.
package com.cydetia.android.base.util;

import java.util.Collection;

public class StringUtil {

	public static boolean isEmpty(String str) {
		return str == null || str.length() == 0;
	}

	public static boolean isEmpty(Collection<?> list) {
		return list == null || list.isEmpty();
	}

	public static boolean isNotEmpty(String str) {
		return !isEmpty(str);
	}

	public static boolean isNotEmpty(Collection<?> list) {
		return !isEmpty(list);
	}

	/** True for null, empty or whitespace only. */
	public static boolean isBlank(String str) {
		return str == null || str.trim().length() == 0;
	}

	public static boolean isNotBlank(String str) {
		return !isBlank(str);
	}

	/** Joins the parts with "_", e.g. ("p1", "SoundMode") gives "p1_SoundMode". */
	public static String makeupStringWithUnderline(String... parts) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < parts.length; i++) {
			if (i > 0) {
				sb.append('_');
			}
			sb.append(parts[i]);
		}
		return sb.toString();
	}

	/** Cuts str to at most length characters, ending a cut string with "...". */
	public static String getLimitLengthString(String str, int length) {
		if (str == null || str.length() <= length) {
			return str;
		}
		return str.substring(0, length) + "...";
	}

	/** Removes characters that may not appear in a file name (\ / : * ? " < > | and control characters). */
	public static String stringFilter(String str) {
		if (str == null) {
			return null;
		}
		return str.replaceAll("[\\\\/:*?\"<>|\\p{Cntrl}]", "").trim();
	}
}
