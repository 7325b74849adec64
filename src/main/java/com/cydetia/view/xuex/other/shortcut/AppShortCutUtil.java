package com.cydetia.view.xuex.other.shortcut;

import android.content.Context;
import android.content.Intent;

/**
 * Unread badge on the launcher icon. The number is kept in the SharedPreferences "app_badge"
 * and sent to launchers with the common badge broadcast.
 */
public class AppShortCutUtil {

    public static final String ACTION_BADGE = "android.intent.action.BADGE_COUNT_UPDATE";

    /**
     * Shows num on the badge of the launcher activity clazz (0 when isShowNum is false or num is
     * not a number). isStroke (a ring around the number) is passed along to the launcher.
     */
    public static boolean addNumShortCut(Context context, Class<?> clazz, boolean isShowNum, String num,
            boolean isStroke) {
        int count = 0;
        if (isShowNum && num != null) {
            try {
                count = Math.max(0, Integer.parseInt(num.trim()));
            } catch (NumberFormatException e) {
                return false;
            }
        }
        context.getSharedPreferences("app_badge", Context.MODE_PRIVATE).edit().putInt("badge_count", count).commit();
        Intent intent = new Intent(ACTION_BADGE);
        intent.putExtra("badge_count", count);
        intent.putExtra("badge_count_package_name", context.getPackageName());
        intent.putExtra("badge_count_class_name", clazz.getName());
        intent.putExtra("badge_stroke", isStroke);
        context.sendBroadcast(intent);
        return true;
    }
}
