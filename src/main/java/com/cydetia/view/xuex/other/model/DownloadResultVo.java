/*
 * Plain result holder for a download: mResultCode takes one of the three constants, alongside file
 * path, error and message.
 */
package com.cydetia.view.xuex.other.model;

import com.cydetia.mobile.esn.model.common.MError;

public class DownloadResultVo {
	public static final int C_DOWNLOAD_FAIL_REQUEST = 0;
	public static final int C_DOWNLOAD_FAIL_LOCAL = 1;
	public static final int C_DOWNLOAD_SUCCESS = 2;
	public String mFilePath;
	public int mResultCode;
	public MError mError;
	public String message;
}
