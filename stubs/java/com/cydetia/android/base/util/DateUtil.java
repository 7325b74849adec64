// Stand-in for the maker's base library: timestamp helpers.
package com.cydetia.android.base.util;

import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class DateUtil {

	public static final String PATTERN = "yyyy-MM-dd HH:mm:ss";

	public static Timestamp currentTimestamp() {
		return new Timestamp(System.currentTimeMillis());
	}

	/** Formats as yyyy-MM-dd HH:mm:ss; null gives null. */
	public static String timeStampToString(Timestamp timestamp) {
		if (timestamp == null) {
			return null;
		}
		return new SimpleDateFormat(PATTERN, Locale.getDefault()).format(timestamp);
	}
}
