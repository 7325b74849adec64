package com.cydetia.view.xuex.other.context;

import android.app.Application;
import android.content.Context;

import com.cydetia.mobile.android.framework.DJUtil;
import com.cydetia.view.xuex.app.model.PresetMenu;
import com.cydetia.view.xuex.other.cache.DJCacheUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The application: registers itself with the framework (DJUtil) and holds the current
 * community's preset menus.
 */
public class GlobalApplication extends Application {

    private static GlobalApplication instance;

    private final List<PresetMenu> presetMenuList = new ArrayList<PresetMenu>();

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        DJUtil.init(this);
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
