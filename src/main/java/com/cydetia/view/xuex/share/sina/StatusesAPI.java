/*
 * Sends a status with an optional image as a multipart/form-data POST to the app's own web host
 * and reports the outcome through a Weibo SDK RequestListener. upload writes each text part
 * through writeField, then the image part and the closing boundary, and reads the response body on
 * 2xx or the error body otherwise. All work runs on the calling thread.
 */
package com.cydetia.view.xuex.share.sina;

import android.graphics.Bitmap;

import com.cydetia.mobile.android.framework.DJUtil;
import com.cydetia.mobile.android.framework.provider.BaseHttpProvider;
import com.cydetia.view.xuex.main.util.Configuration;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.net.RequestListener;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 微博接口：发布带图片的微博，经后台 /weibo/statuses/upload 转发
 */
public class StatusesAPI {

	/**
	 * Separates the parts, so no field value or image may contain this text.
	 */
	private static final String BOUNDARY = "----xuexWeiboBoundary7MA4YWxk";

	private final Oauth2AccessToken accessToken;

	public StatusesAPI(Oauth2AccessToken accessToken) {
		this.accessToken = accessToken;
	}

	/**
	 * 同步上传（multipart/form-data：access_token、status、pic，及可选 lat、long），
	 * 结果交给 listener；需在后台线程调用。
	 */
	public void upload(String content, Bitmap bitmap, String lat, String lon, RequestListener listener) {
		HttpURLConnection conn = null;
		try {
			String url = Configuration.getWebHost(DJUtil.application()) + "/weibo/statuses/upload";
			conn = (HttpURLConnection) new URL(url).openConnection();
			// Connect and read each give up after 30 seconds; a timeout surfaces as an IOException
			// handled below.
			conn.setConnectTimeout(30000);
			conn.setReadTimeout(30000);
			conn.setDoOutput(true);
			conn.setRequestMethod("POST");
			conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + BOUNDARY);
			DataOutputStream out = new DataOutputStream(conn.getOutputStream());
			// A missing token is sent as an empty field rather than left out.
			writeField(out, "access_token", accessToken != null ? accessToken.getToken() : "");
			writeField(out, "status", content);
			// Location parts are sent only when given, and the longitude goes out under the name
			// long.
			if (lat != null) {
				writeField(out, "lat", lat);
			}
			if (lon != null) {
				writeField(out, "long", lon);
			}
			if (bitmap != null) {
				ByteArrayOutputStream image = new ByteArrayOutputStream();
				// PNG is lossless, so the quality 100 does not change the output.
				bitmap.compress(Bitmap.CompressFormat.PNG, 100, image);
				out.write(("--" + BOUNDARY + "\r\n"
						+ "Content-Disposition: form-data; name=\"pic\"; filename=\"pic.png\"\r\n"
						+ "Content-Type: image/png\r\n\r\n").getBytes("UTF-8"));
				out.write(image.toByteArray());
				out.write("\r\n".getBytes("UTF-8"));
			}
			// The closing boundary ends in --; closing the stream ends the body before the
			// response code is read.
			out.write(("--" + BOUNDARY + "--\r\n").getBytes("UTF-8"));
			out.close();

			int code = conn.getResponseCode();
			if (code >= 200 && code < 300) {
				String body = BaseHttpProvider.read(conn.getInputStream());
				if (listener != null) {
					listener.onComplete(body);
				}
			} else {
				String body = BaseHttpProvider.read(conn.getErrorStream());
				if (listener != null) {
					listener.onWeiboException(new WeiboException("HTTP " + code + ": " + body));
				}
			}
		} catch (IOException e) {
			// Network failures, timeouts included, reach the listener as a WeiboException wrapping
			// the cause.
			if (listener != null) {
				listener.onWeiboException(new WeiboException(e.getMessage(), e));
			}
		} finally {
			if (conn != null) {
				// Runs on every path so the connection is released.
				conn.disconnect();
			}
		}
	}

	/**
	 * For name status and value hi this writes --BOUNDARY, the Content-Disposition line, a blank
	 * line, then hi and CRLF; a null value gives an empty part.
	 */
	private static void writeField(DataOutputStream out, String name, String value) throws IOException {
		out.write(("--" + BOUNDARY + "\r\n" + "Content-Disposition: form-data; name=\"" + name + "\"\r\n\r\n")
				.getBytes("UTF-8"));
		out.write((value == null ? "" : value).getBytes("UTF-8"));
		out.write("\r\n".getBytes("UTF-8"));
	}
}
