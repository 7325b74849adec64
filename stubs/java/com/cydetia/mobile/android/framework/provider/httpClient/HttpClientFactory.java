// Stand-in for the maker's framework library: keeps the HTTP session cookie that every BaseHttpProvider request sends.
package com.cydetia.mobile.android.framework.provider.httpClient;

public class HttpClientFactory {

	private static volatile String session;

	public static String getSession() {
		return session;
	}

	public static void setSession(String cookie) {
		session = cookie;
	}

	/** Drops the session, so the next request starts a new one. */
	public static void removeSession() {
		session = null;
	}
}
