package com.cydetia.view.xuex.main.provider;

import com.cydetia.android.base.exception.AppException;
import com.cydetia.mobile.esn.model.common.MReturnObject;

/**
 * Returns the distribution flow config for a user and service, wrapped in MReturnObject; failures
 * are declared as AppException.
 */
public interface ServcieFlowProvider {

	/**
	 * 获取分配流程配置
	 * 
	 * Description:
	 * 
	 * @param currentUserNo 当前用户的编号
	 * @param serviceNo 服务编号
	 * @return
	 * @throws AppException
	 */
	public MReturnObject getDistribution(String currentUserNo, String serviceNo) throws AppException;
	
}
