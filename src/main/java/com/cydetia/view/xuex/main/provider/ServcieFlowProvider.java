package com.cydetia.view.xuex.main.provider;

import com.cydetia.android.base.exception.AppException;
import com.cydetia.mobile.esn.model.common.MReturnObject;

/**
 * Returns the distribution flow config for a flow in a community, wrapped in MReturnObject; failures
 * are declared as AppException.
 */
public interface ServcieFlowProvider {

	/**
	 * 获取分配流程配置
	 * 
	 * Description:
	 * 
	 * @param flowID 流程编号
	 * @param communityID 社区ID
	 * @return
	 * @throws AppException
	 */
	public MReturnObject getDistribution(String flowID, String communityID) throws AppException;
	
}
