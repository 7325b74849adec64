/*
 * Contract for downloading a file into a local File by access token, file name and community, with
 * an optional IDownloadListener. It can also request a short link for a file id. Every method
 * declares AppException for failures.
 */
package com.cydetia.view.xuex.main.provider;

import com.cydetia.android.base.exception.AppException;
import com.cydetia.mobile.android.framework.provider.listener.IDownloadListener;
import com.cydetia.mobile.esn.model.common.MReturnObject;

import java.io.File;

public interface FileProvider {

	public File downloadFile(String accesstoken, String filenames,String communityID) throws AppException;

	public File downloadFile(String accesstoken, String filenames,String communityID, IDownloadListener listener) throws AppException;
	
	/**
	 * 根据文件ID生成短链
	 * @param fileID 文件ID
	 * @param communityID 社区ID
	 * @return
	 * @throws AppException 
	 */
    public MReturnObject getShortChain(String fileID, String communityID) throws AppException;
}
