package com.cydetia.view.xuex.other.util;

import com.cydetia.mobile.android.framework.DJUtil;

/**
 * Small display helpers.
 */
public class Utils {

    /** The crown drawable of a member level: "crown_" + level, 0 when there is none. */
    public static int getCrownDrawble(int level) {
        return ResourceUtils.getResourceID(DJUtil.application(), "crown_" + level, "drawable");
    }
}
