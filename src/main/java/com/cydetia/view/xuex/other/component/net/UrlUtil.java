package com.cydetia.view.xuex.other.component.net;

import android.content.Context;
import android.net.Uri;

import com.cydetia.mobile.android.framework.DJUtil;
import com.cydetia.view.xuex.main.util.Configuration;

/**
 * Builds backend URLs on the web host (Configuration.getWebHost); the methods without a Context
 * use the current application.
 */
public class UrlUtil {

    /** Web host + "/" + path. */
    public static String getRequestUrl(Context context, String path) {
        String host = Configuration.getWebHost(context);
        if (path == null) {
            path = "";
        }
        if (path.startsWith("/")) {
            path = path.substring(1);
        }
        return host + "/" + path;
    }

    /** The path is the string resource pathRes. */
    public static String getRequestUrl(Context context, int pathRes) {
        return getRequestUrl(context, context.getString(pathRes));
    }

    private static String host() {
        return Configuration.getWebHost(DJUtil.application());
    }

    private static String enc(String value) {
        return value == null ? "" : Uri.encode(value);
    }

    /** QR code image inviting to the community: host/qrcode?cID=... */
    public static String getQrcodeUrl(String communityID) {
        return host() + "/qrcode?cID=" + enc(communityID);
    }

    /** Avatar of a person: host/avatar?pID=...&size=... */
    public static String getPersonAvatarUrl(String personID, String size) {
        return host() + "/avatar?pID=" + enc(personID) + "&size=" + enc(size);
    }

    /** Picture of a community: host/picture?cID=...&imgID=...&size=... */
    public static String getPictureDownloadUrl(String communityID, String imgID, String size) {
        return host() + "/picture?cID=" + enc(communityID) + "&imgID=" + enc(imgID) + "&size=" + enc(size);
    }

    /** Weixin page of a community QR code; callers append "?cID=...". */
    public static String getWeixinQrcodePath() {
        return host() + "/weixin/qrcode";
    }
}
