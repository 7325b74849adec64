/*
 * Removes a community's cached images from Universal Image Loader's memory and disk caches, so the
 * next display downloads them again. Both public methods build the image URL and pass it to
 * removeCached, which does nothing before the loader is initialised.
 */
package com.cydetia.view.xuex.other.util;

import android.content.Context;

import com.cydetia.view.xuex.other.component.net.UrlUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.utils.DiskCacheUtils;
import com.nostra13.universalimageloader.utils.MemoryCacheUtils;

/**
 * Drops cached community images from the image loader's memory and disk caches, so they are
 * fetched again.
 */
public class AvatarUtil {

    public static void deleteCommunityAvatar(Context context, String communityID) {
        // The URL must match the one the image was loaded with, or no cache entry is found to
        // remove.
        removeCached(UrlUtil.getRequestUrl(context, "community/avatar?cID=" + communityID));
    }

    public static void deleteCommunityQrCode(Context context, String communityID) {
        removeCached(UrlUtil.getQrcodeUrl(communityID));
    }

    private static void removeCached(String url) {
        ImageLoader loader = ImageLoader.getInstance();
        // Returns early because both caches come from the loader's configuration, which exists
        // only after init.
        if (!loader.isInited()) {
            return;
        }
        MemoryCacheUtils.removeFromCache(url, loader.getMemoryCache());
        DiskCacheUtils.removeFromCache(url, loader.getDiskCache());
    }
}
