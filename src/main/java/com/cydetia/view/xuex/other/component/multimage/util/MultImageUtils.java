/*
 * Makes smaller copies of image files on a background AsyncTask and hands the new paths to a
 * CompressListener on the main thread.
 */
package com.cydetia.view.xuex.other.component.multimage.util;

import android.os.AsyncTask;

import com.cydetia.view.xuex.other.util.ImageUtil;

import java.io.File;
import java.util.ArrayList;

/**
 * 图片操作相关类
 * 
 */
public class MultImageUtils {

	public static void compressImage(final ArrayList<String> pathList,
			final CompressListener compressListener) {

		// Null or empty input calls the listener with null right away, on the calling thread,
		// without starting a task.
		if (pathList == null || pathList.size() <= 0) {
		    if(compressListener != null)compressListener.onCompressFinish(null);
			return;
		}

		new AsyncTask<Void, Void, ArrayList<String>>() {

			@Override
			protected ArrayList<String> doInBackground(Void... params) {

				ArrayList<String> list = new ArrayList<String>();
				// A new upload picture file is chosen for each path. Paths whose file is missing
				// are skipped, so the result keeps the input order but may be shorter than the
				// input.
				for (String path : pathList) {

					File tempFile = com.cydetia.mobile.android.tools.file.FileUtil.findUploadPicture(
							com.cydetia.mobile.android.tools.file.FileUtil.createPictureName());

					File file = new File(path);
					if (file.exists()) {
					    
						// ImageUtil.getSmallerImage writes the reduced image into tempFile, and
						// tempFile's absolute path is what the listener receives.
						ImageUtil.getSmallerImage(path, tempFile);
						list.add(tempFile.getAbsolutePath());
					}

				}

				return list;
			}

			@Override
			protected void onPostExecute(ArrayList<String> result) {
			    // The listener is optional; without one, the compressed files are still written.
			    if(compressListener != null) {
			        compressListener.onCompressFinish(result);
			    }
			}

		}.execute();
	}

	public static interface CompressListener {

		/**
		 * to do when compress finish
		 * 
		 * @param list
		 *            result
		 */
		public void onCompressFinish(ArrayList<String> list);
	}
}
