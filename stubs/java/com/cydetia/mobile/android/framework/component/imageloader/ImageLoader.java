// Stand-in for the maker's framework library: static front for universal-image-loader, initialised with a default config on first use.
package com.cydetia.mobile.android.framework.component.imageloader;

import android.content.Context;
import android.widget.ImageView;

import com.cydetia.mobile.android.framework.DJUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

public class ImageLoader {

	private static com.nostra13.universalimageloader.core.ImageLoader loader(Context context) {
		com.nostra13.universalimageloader.core.ImageLoader loader = com.nostra13.universalimageloader.core.ImageLoader.getInstance();
		if (!loader.isInited()) {
			loader.init(ImageLoaderConfiguration.createDefault(context.getApplicationContext()));
		}
		return loader;
	}

	private static DisplayImageOptions options(boolean onDisk) {
		return new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(onDisk).build();
	}

	public static void displayImage(String url, ImageView imageView) {
		loader(imageView.getContext()).displayImage(url, imageView, options(true));
	}

	/** Loads the image (memory and disk cache) and hands the bitmap to the listener. */
	public static void loadImage(String url, ImageLoadingListener listener) {
		loader(DJUtil.application()).loadImage(url, options(true), listener);
	}

	/** Loads the image keeping it in the memory cache only. */
	public static void loadImageCacheInMemory(String url, ImageLoadingListener listener) {
		loader(DJUtil.application()).loadImage(url, options(false), listener);
	}
}
