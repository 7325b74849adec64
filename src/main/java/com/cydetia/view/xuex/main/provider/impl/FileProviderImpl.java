/*
 * Downloads files over HttpURLConnection and asks the server for short links. A download builds
 * its query, sends the shared session cookie and checks the status. It then streams the body into
 * a temporary file, reporting progress, and renames that file to its final name. The short link
 * goes through the base class's POST and parses the answer as an MReturnObject of String.
 */
package com.cydetia.view.xuex.main.provider.impl;

import android.content.Context;

import com.cydetia.android.base.exception.AppException;
import com.cydetia.android.base.util.JSONUtil;
import com.cydetia.mobile.android.framework.provider.BaseHttpProvider;
import com.cydetia.mobile.android.framework.provider.httpClient.HttpClientFactory;
import com.cydetia.mobile.android.framework.provider.listener.IDownloadListener;
import com.cydetia.mobile.android.tools.file.FileUtil;
import com.cydetia.mobile.esn.model.common.MReturnObject;
import com.cydetia.view.xuex.R;
import com.cydetia.view.xuex.main.provider.FileProvider;
import com.cydetia.view.xuex.other.component.net.UrlUtil;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

/**
 * 文件下载与短链
 */
public class FileProviderImpl extends BaseHttpProvider implements FileProvider {

	public FileProviderImpl(Context mContext) {
		super(mContext);
	}

	@Override
	public File downloadFile(String accesstoken, String filenames, String communityID) throws AppException {
		// Without a listener no progress is reported.
		return downloadFile(accesstoken, filenames, communityID, null);
	}

	/**
	 * GET file_download?access_token=&fileID=&communityID=, saved under the attachment folder with
	 * the file name filenames.
	 */
	@Override
	public File downloadFile(String accesstoken, String filenames, String communityID, IDownloadListener listener)
			throws AppException {
		HttpURLConnection conn = null;
		try {
			Map<String, Object> param = new HashMap<String, Object>();
			param.put("access_token", accesstoken);
			param.put("fileID", filenames);
			param.put("communityID", communityID);
			// The query string comes from the base class's encode over the three parameters,
			// appended to the file_download address.
			String url = UrlUtil.getRequestUrl(mContext, R.string.file_download) + "?" + encode(param);
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(30000);
			conn.setReadTimeout(30000);
			// Sends the session cookie from HttpClientFactory so the download runs under the same
			// login session as the other requests; without a session no cookie is sent.
			String session = HttpClientFactory.getSession();
			if (session != null) {
				conn.setRequestProperty("Cookie", session);
			}
			int code = conn.getResponseCode();
			// Any non-2xx status becomes an AppException carrying the status code and the error
			// body's text.
			if (code < 200 || code >= 300) {
				throw new AppException(code, read(conn.getErrorStream()));
			}
			// getContentLength gives -1 when the size is unknown, so the listener may see a total
			// of -1.
			long total = conn.getContentLength();
			File dir = FileUtil.getDownloadAttachFolder();
			if (!dir.exists()) {
				dir.mkdirs();
			}
			// Writing to "<name>_temp" and renaming only after the whole body is read keeps a
			// partial download from appearing under the target name.
			File temp = new File(dir, filenames + "_temp");
			File target = new File(dir, filenames);
			InputStream in = conn.getInputStream();
			OutputStream out = new FileOutputStream(temp);
			try {
				byte[] buf = new byte[8192];
				long downloaded = 0;
				int len;
				while ((len = in.read(buf)) != -1) {
					out.write(buf, 0, len);
					downloaded += len;
					if (listener != null) {
						listener.onProgress(downloaded, total);
					}
				}
			} finally {
				out.close();
				in.close();
			}
			// An older file with the same name is removed first so the rename can take its place.
			if (target.exists()) {
				target.delete();
			}
			if (!temp.renameTo(target)) {
				throw new AppException("cannot save file " + target.getAbsolutePath());
			}
			return target;
		} catch (IOException e) {
			throw new AppException("download failed: " + filenames, e);
		} finally {
			// The connection is released on every path, success or failure.
			if (conn != null) {
				conn.disconnect();
			}
		}
	}

	/**
	 * FileServiceImpl hands this (fileID, communityID): the server makes the short link of that
	 * file's download address and titles it with the file's name.
	 */
	@Override
	public MReturnObject getShortChain(String fileID, String communityID) throws AppException {
		Map<String, Object> param = new HashMap<String, Object>();
		param.put("fileID", fileID);
		param.put("communityID", communityID);
		// POSTs fileID and communityID to file/shortChain.
		String returnString = requestPost(UrlUtil.getRequestUrl(mContext, "file/shortChain"), param);
		return JSONUtil.parseJSON(returnString, new TypeToken<MReturnObject<String>>() {
		}.getType());
	}

}
