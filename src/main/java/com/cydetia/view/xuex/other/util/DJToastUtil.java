/*
 * Shows short toasts at the default position, or long toasts centred on screen; both methods do
 * nothing when the context or message is null.
 */
package com.cydetia.view.xuex.other.util;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

/**
 * Toasts of the app.
 */
public class DJToastUtil {

    public static void showMessage(Context context, String message) {
        if (context == null || message == null) {
            return;
        }
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /** A longer toast in the middle of the screen. */
    public static void showHintToast(Context context, String message) {
        if (context == null || message == null) {
            return;
        }
        Toast toast = Toast.makeText(context, message, Toast.LENGTH_LONG);
        // Gravity CENTER with zero offsets moves the toast to the middle of the screen instead of
        // the default bottom position.
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}
