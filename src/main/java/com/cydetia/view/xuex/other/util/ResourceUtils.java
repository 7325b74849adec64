package com.cydetia.view.xuex.other.util;

import android.content.Context;

/**
 * Resource and colour helpers.
 */
public class ResourceUtils {

    /**
     * Parses "#RRGGBB" (opaque) or "#AARRGGBB"; null, blank or malformed strings give defColor.
     */
    public static int toAndroidColor(String color, int defColor) {
        if (color == null) {
            return defColor;
        }
        String c = color.trim();
        if (c.startsWith("#")) {
            c = c.substring(1);
        }
        if (c.length() != 6 && c.length() != 8) {
            return defColor;
        }
        try {
            long value = Long.parseLong(c, 16);
            if (c.length() == 6) {
                value |= 0xFF000000L;
            }
            return (int) value;
        } catch (NumberFormatException e) {
            return defColor;
        }
    }

    /** Id of the resource name of the given type ("drawable", "string"...), 0 when absent. */
    public static int getResourceID(Context context, String name, String type) {
        if (name == null || name.trim().length() == 0) {
            return 0;
        }
        return context.getResources().getIdentifier(name.trim(), type, context.getPackageName());
    }
}
