// Stand-in for the maker's framework library: holds the running Application for code that has no Context.
package com.cydetia.mobile.android.framework;

import android.app.Application;

public class DJUtil {

	private static Application application;

	/** Called by the app's Application.onCreate. */
	public static void init(Application app) {
		application = app;
	}

	public static Application application() {
		return application;
	}
}
