/*
 * Keeps string values of the image picker in one private preferences file, reached through one
 * shared instance that getInstance builds from the application context and rebuilds whenever a
 * different context arrives.
 */
package com.cydetia.view.xuex.other.component.multimage.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Key/value store of the image picker, backed by the SharedPreferences "multimage_config".
 */
public class ConfigUtil {

    public static final String C_SELECTED_IMAGES = "selected_images";

    private static ConfigUtil instance;

    private final Context appContext;
    private final SharedPreferences prefs;

    private ConfigUtil(Context appContext) {
        this.appContext = appContext;
        prefs = appContext.getSharedPreferences("multimage_config", Context.MODE_PRIVATE);
    }

    public static synchronized ConfigUtil getInstance(Context context) {
        // Prefers the application context so the shared instance does not keep an Activity alive,
        // and falls back to the given context when that is null.
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (instance == null || instance.appContext != app) {
            instance = new ConfigUtil(app);
        }
        return instance;
    }

    public void save(String key, String value) {
        prefs.edit().putString(key, value).commit();
    }

    /** Returns null when nothing is stored. */
    public String get(String key) {
        return prefs.getString(key, null);
    }

    public void remove(String key) {
        prefs.edit().remove(key).commit();
    }
}
