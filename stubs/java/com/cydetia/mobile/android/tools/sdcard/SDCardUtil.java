// Stand-in for the maker's tools library: external storage state.
package com.cydetia.mobile.android.tools.sdcard;

import android.os.Environment;

public class SDCardUtil {

	/** True when external storage is mounted and writable. */
	public static boolean checkSDCardState() {
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}
}
