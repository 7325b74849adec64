// Stand-in for the maker's framework library: base of the HTTP providers; real GET/POST requests returning the body, failures as AppException.
package com.cydetia.mobile.android.framework.provider;

import android.content.Context;

import com.cydetia.android.base.exception.AppException;
import com.cydetia.mobile.android.base.cache.CacheAppData;
import com.cydetia.mobile.android.framework.provider.httpClient.HttpClientFactory;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;
import java.util.Map;

public class BaseHttpProvider {

	private static final int TIMEOUT = 30000;

	protected Context mContext;

	public BaseHttpProvider(Context context) {
		this.mContext = context;
	}

	/** The backend host: CacheAppData "web_host", else the app's string resource web_host. */
	public static String getHost(Context context) {
		String host = CacheAppData.read(context, "web_host");
		if (host == null || host.length() == 0) {
			host = context.getString(context.getResources().getIdentifier("web_host", "string", context.getPackageName()));
		}
		return host;
	}

	/** The path part of a request URL, used to name the request in logs. */
	public static String getUrlContext(URL url) {
		return url.getPath();
	}

	/** GET url?params; returns the response body. */
	public String requestGet(String url, Map<String, Object> params) {
		String query = encode(params);
		if (query.length() > 0) {
			url = url + (url.indexOf('?') >= 0 ? "&" : "?") + query;
		}
		return request("GET", url, null);
	}

	/** POST url with params as a form-urlencoded body; returns the response body. */
	public String requestPost(String url, Map<String, Object> params) {
		return request("POST", url, encode(params));
	}

	private String request(String method, String url, String body) {
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setRequestMethod(method);
			conn.setConnectTimeout(TIMEOUT);
			conn.setReadTimeout(TIMEOUT);
			String session = HttpClientFactory.getSession();
			if (session != null) {
				conn.setRequestProperty("Cookie", session);
			}
			if (body != null) {
				conn.setDoOutput(true);
				conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
				OutputStream out = conn.getOutputStream();
				out.write(body.getBytes("UTF-8"));
				out.close();
			}
			int code = conn.getResponseCode();
			keepSession(conn);
			if (code < 200 || code >= 300) {
				throw new AppException(code, read(conn.getErrorStream()));
			}
			return read(conn.getInputStream());
		} catch (IOException e) {
			throw new AppException("request failed: " + url, e);
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}

	private static void keepSession(HttpURLConnection conn) {
		// Header names are case-insensitive (a server may send "Set-cookie").
		List<String> cookies = null;
		for (Map.Entry<String, List<String>> header : conn.getHeaderFields().entrySet()) {
			if ("Set-Cookie".equalsIgnoreCase(header.getKey())) {
				cookies = header.getValue();
			}
		}
		if (cookies == null || cookies.isEmpty()) {
			return;
		}
		StringBuilder sb = new StringBuilder();
		for (String cookie : cookies) {
			if (sb.length() > 0) {
				sb.append("; ");
			}
			int semi = cookie.indexOf(';');
			sb.append(semi >= 0 ? cookie.substring(0, semi) : cookie);
		}
		HttpClientFactory.setSession(sb.toString());
	}

	/** The params as a form-urlencoded string; null values are left out. */
	public static String encode(Map<String, Object> params) {
		StringBuilder sb = new StringBuilder();
		if (params == null) {
			return "";
		}
		try {
			for (Map.Entry<String, Object> entry : params.entrySet()) {
				if (entry.getValue() == null) {
					continue;
				}
				if (sb.length() > 0) {
					sb.append('&');
				}
				sb.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
						.append(URLEncoder.encode(String.valueOf(entry.getValue()), "UTF-8"));
			}
		} catch (UnsupportedEncodingException e) {
			throw new AppException(e);
		}
		return sb.toString();
	}

	/** Reads the stream (null reads as "") as UTF-8 text and closes it. */
	public static String read(InputStream in) throws IOException {
		if (in == null) {
			return "";
		}
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			int len;
			while ((len = in.read(buf)) != -1) {
				out.write(buf, 0, len);
			}
			return out.toString("UTF-8");
		} finally {
			in.close();
		}
	}
}
