package com.cydetia.view.xuex.other.util;

import com.cydetia.mobile.android.framework.DJUtil;

import java.io.File;

/**
 * App folders.
 */
public class DJFileUtil {

    /** The "theme" folder under the app's files dir, created when missing. */
    public static File getThemeResourceFolder() {
        File dir = new File(DJUtil.application().getFilesDir(), "theme");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }
}
