// Stand-in for the maker's tools library: download/upload file locations and writing text files.
package com.cydetia.mobile.android.tools.file;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class FileUtil {

	/** Folder for downloaded attachments. */
	public static File getDownloadAttachFolder() {
		return FilePathUtil.getDir(FilePathUtil.getRootDir(), "attach");
	}

	/** Where the attachment fileName is (or would be) saved. */
	public static File findDownloadAttach(String fileName) {
		return new File(getDownloadAttachFolder(), fileName);
	}

	/** Where the picture fileName to upload is (or would be) saved. */
	public static File findUploadPicture(String fileName) {
		return new File(FilePathUtil.getDir(FilePathUtil.getRootDir(), "upload"), fileName);
	}

	private static int pictureCount;

	/** A unique picture name such as IMG_20240101_120000_123_1.jpg. */
	public static synchronized String createPictureName() {
		return "IMG_" + new SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.US).format(new Date()) + "_" + (++pictureCount) + ".jpg";
	}

	/** Writes content (UTF-8) to filePath, replacing the file. */
	public static boolean saveStringToFile(String content, String filePath) {
		File file = new File(filePath);
		if (file.getParentFile() != null) {
			file.getParentFile().mkdirs();
		}
		Writer writer = null;
		try {
			writer = new OutputStreamWriter(new FileOutputStream(file), "UTF-8");
			writer.write(content == null ? "" : content);
			return true;
		} catch (IOException e) {
			return false;
		} finally {
			if (writer != null) {
				try {
					writer.close();
				} catch (IOException e) {
					// ignore
				}
			}
		}
	}
}
