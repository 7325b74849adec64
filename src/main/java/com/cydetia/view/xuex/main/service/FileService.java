package com.cydetia.view.xuex.main.service;

import com.cydetia.mobile.android.framework.handler.DataCallbackHandler;
import com.cydetia.mobile.esn.model.common.MReturnObject;

/**
 * 文件服务
 */
public interface FileService {

	/**
	 * 获取文件的短链
	 */
	public void getFileShortChain(String fileID, String communityID,
			DataCallbackHandler<Void, Void, MReturnObject> handler);
}
