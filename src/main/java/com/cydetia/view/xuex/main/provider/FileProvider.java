package com.cydetia.view.xuex.main.provider;

import com.cydetia.android.base.exception.AppException;
import com.cydetia.mobile.android.framework.provider.listener.IDownloadListener;
import com.cydetia.mobile.esn.model.common.MReturnObject;

import java.io.File;

public interface FileProvider {

	public File downloadFile(String accesstoken, String filenames,String communityID) throws AppException;

	/**
	 * Same download with a listener attached. Both overloads signal failure by throwing
	 * AppException.
	 */
	public File downloadFile(String accesstoken, String filenames,String communityID, IDownloadListener listener) throws AppException;
	
	/**
	 * 根据URL生成短链
	 * @param url url
	 * @param title 标题
	 * @return
	 * @throws AppException 
	 */
    public MReturnObject getShortChain(String url, String title) throws AppException;
}
