package com.cydetia.view.xuex.other.util;

import com.cydetia.mobile.esn.model.topic.MPresetMenuMini;
import com.cydetia.view.xuex.app.model.PresetMenu;
import com.google.gson.Gson;

/**
 * Object conversions.
 */
public class ObjUtil {

    /** A local PresetMenu holding the fields of the server menu that share its field names. */
    public static PresetMenu convertPresetMenuMiniToLocal(MPresetMenuMini mini) {
        if (mini == null) {
            return null;
        }
        Gson gson = new Gson();
        return gson.fromJson(gson.toJsonTree(mini), PresetMenu.class);
    }
}
