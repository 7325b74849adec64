package com.cydetia.view.xuex.other.cache;

import android.content.Context;
import android.content.SharedPreferences;

import com.cydetia.mobile.android.framework.DJUtil;
import com.cydetia.mobile.android.framework.model.oauth.AccessToken;

/**
 * Session cache of the logged-in user: token, person, community, community status and named
 * values, kept in the SharedPreferences "dj_cache". Flags written with keepBoolean live in the
 * separate "dj_cache_flags" and survive clear(). Absent strings read as "".
 */
public class DJCacheUtil {

    /**
     * ClearTypeCurrent drops the current user's session (token, person, status, card);
     * ClearTypeAll drops the community selection as well. Named values (keep/read) and flags stay.
     */
    public enum ClearType {
        ClearTypeCurrent, ClearTypeAll
    }

    private static final String PREFS = "dj_cache";
    private static final String FLAG_PREFS = "dj_cache_flags";

    private static final String KEY_TOKEN = "access_token";
    private static final String KEY_PERSON_ID = "personID";
    private static final String KEY_COMMUNITY_ID = "communityID";
    private static final String KEY_STATUS = "status";
    static final String KEY_PERSON_CARD = "personCard";
    private static final String NAMED_PREFIX = "value_";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private static SharedPreferences prefs() {
        return prefs(DJUtil.application());
    }

    public static void keepToken(Context context, AccessToken token) {
        String value = token == null ? null : token.getAccess_token();
        prefs(context).edit().putString(KEY_TOKEN, value).commit();
    }

    public static String readToken() {
        return prefs().getString(KEY_TOKEN, "");
    }

    public static void keepPersonID(Context context, String personID) {
        prefs(context).edit().putString(KEY_PERSON_ID, personID).commit();
    }

    public static String readPersonID() {
        return prefs().getString(KEY_PERSON_ID, "");
    }

    public static void keepCommunityID(String communityID) {
        prefs().edit().putString(KEY_COMMUNITY_ID, communityID).commit();
    }

    public static String readCommunityID() {
        return prefs().getString(KEY_COMMUNITY_ID, "");
    }

    /** Status of the current community (0 when unknown). */
    public static void keepStatus(Context context, int status) {
        prefs(context).edit().putInt(KEY_STATUS, status).commit();
    }

    public static int readStatusInt(Context context) {
        return prefs(context).getInt(KEY_STATUS, 0);
    }

    /** Named value, e.g. "communityName". */
    public static void keep(String key, String value) {
        prefs().edit().putString(NAMED_PREFIX + key, value).commit();
    }

    public static String read(String key) {
        return prefs().getString(NAMED_PREFIX + key, "");
    }

    public static void keepBoolean(Context context, String key, boolean value) {
        context.getSharedPreferences(FLAG_PREFS, Context.MODE_PRIVATE).edit().putBoolean(key, value).commit();
    }

    public static boolean readBoolean(Context context, String key, boolean defValue) {
        return context.getSharedPreferences(FLAG_PREFS, Context.MODE_PRIVATE).getBoolean(key, defValue);
    }

    static void keepPersonCard(Context context, String json) {
        prefs(context).edit().putString(KEY_PERSON_CARD, json).commit();
    }

    public static void clear(ClearType type) {
        SharedPreferences.Editor editor = prefs().edit();
        editor.remove(KEY_TOKEN).remove(KEY_PERSON_ID).remove(KEY_STATUS).remove(KEY_PERSON_CARD);
        if (type == ClearType.ClearTypeAll) {
            editor.remove(KEY_COMMUNITY_ID);
        }
        editor.commit();
    }
}
