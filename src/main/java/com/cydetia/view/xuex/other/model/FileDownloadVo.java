/*
 * Public-field download request: context, target path and file name, integer requestUrl, parameter
 * map, and a POST flag.
 */
package com.cydetia.view.xuex.other.model;

import android.content.Context;

import java.util.HashMap;

/**
 * 文件下载类
 *
 */
public class FileDownloadVo {
	public Context context;
	public String filePath;
	public int requestUrl;
	public HashMap<String, Object> requestDataMap;
	public boolean isPost;
	public String fileName;
}
