/*
 * Starts the app's screens through implicit intents. openIntent turns a code into the action
 * ACTION_PREFIX + code, restricts it to this package and checks that an activity resolves it
 * before handing it to start. The other openers only fill extras and pass a fixed code.
 * telToSomeOne goes to the dialer directly. start adds the new-task flag for non-activity contexts
 * and shows "敬请期待" if starting fails.
 */
package com.cydetia.view.xuex.other.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.cydetia.view.xuex.app.model.PresetMenu;
import com.cydetia.view.xuex.other.model.KeyValue;

import java.util.ArrayList;
import java.util.List;

/**
 * Opens screens. openIntent routes by code: the app's activity whose intent filter has the
 * action "com.cydetia.view.xuex." + code gets the data; without one a "敬请期待" toast shows.
 */
public class IntentUtil {

    public static final String ACTION_PREFIX = "com.cydetia.view.xuex.";

    public static void telToSomeOne(Context context, String phone) {
        // A null phone becomes a bare "tel:", which opens the dialer without a number.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + (phone == null ? "" : phone.trim())));
        start(context, intent);
    }

    public static void openSignIN(Context context, PresetMenu presetMenu) {
        Intent data = new Intent();
        data.putExtra("presetMenu", presetMenu);
        // presetMenu must not be null; its code chooses the target screen.
        openIntent(context, data, presetMenu.getCode());
    }

    /** Returns whether a screen was opened. */
    public static boolean openIntent(Context context, Intent data, String code) {
        // The caller's intent is changed in place, and its action, package and "code" extra are
        // overwritten.
        Intent intent = data != null ? data : new Intent();
        intent.setAction(ACTION_PREFIX + code);
        // Limiting the intent to this package keeps other apps' activities with the same action
        // from answering.
        intent.setPackage(context.getPackageName());
        intent.putExtra("code", code);
        // Resolved first so that an unknown code shows a toast instead of reaching startActivity.
        List<ResolveInfo> targets = context.getPackageManager().queryIntentActivities(intent, 0);
        if (targets == null || targets.isEmpty()) {
            DJToastUtil.showMessage(context, "敬请期待");
            return false;
        }
        start(context, intent);
        return true;
    }

    /** The people of a feed's range, as pID/name pairs. */
    public static void openPersonList(Context context, String feedID, boolean editable,
            List<KeyValue<String, String>> personList) {
        Intent data = new Intent();
        data.putExtra("feedID", feedID);
        data.putExtra("editable", editable);
        // Copied into an ArrayList so the extra goes in as a Serializable list, with null turned
        // into an empty list.
        data.putExtra("personList", personList == null ? new ArrayList<KeyValue<String, String>>()
                : new ArrayList<KeyValue<String, String>>(personList));
        openIntent(context, data, "personList");
    }

    /** The feeds of a group. */
    public static void openFeedGroup(Context context, String groupID) {
        Intent data = new Intent();
        data.putExtra("groupID", groupID);
        openIntent(context, data, "feedGroup");
    }

    private static void start(Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            // A start from an application or service context needs NEW_TASK, which Android
            // otherwise rejects.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (android.content.ActivityNotFoundException e) {
            DJToastUtil.showMessage(context, "敬请期待");
        }
    }
}
