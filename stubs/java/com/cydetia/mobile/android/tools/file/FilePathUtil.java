// Stand-in for the maker's tools library: folders under the app's external files folder.
package com.cydetia.mobile.android.tools.file;

import com.cydetia.mobile.android.framework.DJUtil;

import java.io.File;

public class FilePathUtil {

	/** The app's external files folder (internal files folder when there is none). */
	public static File getRootDir() {
		File root = DJUtil.application().getExternalFilesDir(null);
		if (root == null) {
			root = DJUtil.application().getFilesDir();
		}
		root.mkdirs();
		return root;
	}

	/** The folder name inside parent, created if missing. */
	public static File getDir(File parent, String name) {
		File dir = new File(parent, name);
		if (!dir.exists()) {
			dir.mkdirs();
		}
		return dir;
	}
}
