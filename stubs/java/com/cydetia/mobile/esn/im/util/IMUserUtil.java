// Stand-in for the maker's IM library: maps a person ID to the IM user ID used by the IM service and back.
package com.cydetia.mobile.esn.im.util;

public class IMUserUtil {

	/** IM user IDs are the person ID with this prefix. */
	public static final String PREFIX = "im_";

	public static String convertPIDToIMUserID(String pID) {
		if (pID == null) {
			return null;
		}
		return PREFIX + pID;
	}

	/** Strips the prefix; an ID without it is taken to be a person ID already. */
	public static String convertIMUserIDToPID(String imUserID) {
		if (imUserID == null) {
			return null;
		}
		return imUserID.startsWith(PREFIX) ? imUserID.substring(PREFIX.length()) : imUserID;
	}
}
