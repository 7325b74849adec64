/*
 * Turns a blog or a community invite into share text, a link and an optional picture, and reports
 * through OnShareListener. Both shareWeixin overloads check their input first, calling onError(-1,
 * ...) and stopping when it is missing, then build url, title and content and pass them to
 * prepare. prepare either reports at once or loads the picture asynchronously before reporting.
 */
package com.cydetia.view.xuex.main.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import com.cydetia.android.base.util.StringUtil;
import com.cydetia.mobile.android.framework.component.imageloader.ImageLoader;
import com.cydetia.mobile.esn.model.blog.MBlog;
import com.cydetia.view.xuex.other.component.net.UrlUtil;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * 准备分享到微信等平台的内容：链接、标题、描述和配图
 */
public class ShareManager {

	/**
	 * 分享内容准备结果
	 */
	public interface OnShareListener {
		/** 内容已准备好；配图加载失败时 bitmap 为null */
		void onPrepare(String url, String title, String content, Bitmap bitmap, String imageURLStr);

		void onError(int code, String message);
	}

	/**
	 * 分享日志：链接为日志页面，配图为作者头像
	 */
	public void shareWeixin(Context context, String accessToken, String communityID, MBlog blog,
			final OnShareListener listener) {
		if (blog == null) {
			listener.onError(-1, "日志不存在");
			return;
		}
		String url = blog.getBlogUrl();
		if (StringUtil.isEmpty(url)) {
			// Without a blog URL, one is built from the web host with the blog ID and the given
			// community ID as query parameters.
			url = Configuration.getWebHost(context) + "/blog/share?blogID=" + blog.getBlogID() + "&cID=" + communityID;
		}
		// The title falls back to a fixed label; content prefixes the author name with a
		// full-width colon, e.g. author A and title T give "A：T".
		String title = StringUtil.isEmpty(blog.getTitle()) ? "日志" : blog.getTitle();
		String content = StringUtil.isEmpty(blog.getPersonName()) ? title : blog.getPersonName() + "：" + title;
		// No author ID means no picture, so prepare reports immediately with a null bitmap.
		String imageUrl = StringUtil.isEmpty(blog.getPersonID()) ? null
				: UrlUtil.getPersonAvatarUrl(blog.getPersonID(), "1");
		prepare(url, title, content, imageUrl, listener);
	}

	/**
	 * 分享组织邀请：链接为组织二维码页面，配图为组织二维码
	 */
	public void shareWeixin(Context context, String accessToken, String communityID, String communityName,
			final OnShareListener listener) {
		if (StringUtil.isEmpty(communityID)) {
			listener.onError(-1, "组织不存在");
			return;
		}
		// A null name is treated as empty so title and content never contain "null".
		String name = communityName == null ? "" : communityName;
		String url = UrlUtil.getWeixinQrcodePath() + "?cID=" + communityID;
		String title = "邀请你加入" + name;
		String content = "扫描二维码或点击链接加入" + name;
		prepare(url, title, content, UrlUtil.getQrcodeUrl(communityID), listener);
	}

	/**
	 * 加载配图后回调 onPrepare
	 */
	private void prepare(final String url, final String title, final String content, final String imageUrl,
			final OnShareListener listener) {
		// Without an image URL, onPrepare runs synchronously on the caller's thread with both
		// bitmap and imageURLStr null.
		if (imageUrl == null) {
			listener.onPrepare(url, title, content, null, null);
			return;
		}
		// Completion, failure and cancellation each produce an onPrepare; failure and cancellation
		// pass a null bitmap but keep the image URL, and onError is never called from here.
		ImageLoader.loadImage(imageUrl, new SimpleImageLoadingListener() {
			@Override
			public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
				listener.onPrepare(url, title, content, loadedImage, imageUrl);
			}

			@Override
			public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
				listener.onPrepare(url, title, content, null, imageUrl);
			}

			@Override
			public void onLoadingCancelled(String imageUri, View view) {
				listener.onPrepare(url, title, content, null, imageUrl);
			}
		});
	}
}
