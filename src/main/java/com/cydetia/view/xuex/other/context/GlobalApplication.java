package com.cydetia.view.xuex.other.context;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.cydetia.mobile.android.base.cache.CacheAppData;
import com.cydetia.mobile.android.framework.DJUtil;
import com.cydetia.view.xuex.app.model.PresetMenu;
import com.cydetia.view.xuex.other.cache.DJCacheUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The application: registers itself with the framework (DJUtil), counts the app's started screens
 * and holds the current community's preset menus.
 */
public class GlobalApplication extends Application {

    /** Number of the app's screens now started; the push receiver posts nothing while it is above zero. */
    public static final String KEY_ACTIVE_ACTIVITY = "activeActivity";

    private static GlobalApplication instance;

    private final List<PresetMenu> presetMenuList = new ArrayList<PresetMenu>();

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        DJUtil.init(this);
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityStarted(Activity activity) {
                CacheAppData.keepInt(activity, KEY_ACTIVE_ACTIVITY, CacheAppData.readInt(activity, KEY_ACTIVE_ACTIVITY, 0) + 1);
            }

            @Override
            public void onActivityStopped(Activity activity) {
                int count = CacheAppData.readInt(activity, KEY_ACTIVE_ACTIVITY, 0) - 1;
                CacheAppData.keepInt(activity, KEY_ACTIVE_ACTIVITY, count < 0 ? 0 : count);
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    public static Context getContext() {
        return instance;
    }

    /** Replaces the held preset menus with the given ones. */
    public synchronized void addPresetMenuList(List<PresetMenu> list) {
        presetMenuList.clear();
        if (list != null) {
            presetMenuList.addAll(list);
        }
    }

    public synchronized List<PresetMenu> getPresetMenuList() {
        return new ArrayList<PresetMenu>(presetMenuList);
    }

    /** Leaves the session: clears the cache of the given type and the held menus. */
    public void exitApp(DJCacheUtil.ClearType type) {
        DJCacheUtil.clear(type);
        addPresetMenuList(null);
    }
}
