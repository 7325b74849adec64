package com.cydetia.view.xuex.main.provider.impl;

import android.content.Context;

import com.cydetia.android.base.exception.AppException;
import com.cydetia.android.base.util.JSONUtil;
import com.cydetia.mobile.android.framework.provider.BaseHttpProvider;
import com.cydetia.mobile.esn.model.common.MReturnObject;
import com.cydetia.view.xuex.main.provider.ServcieFlowProvider;
import com.cydetia.view.xuex.other.component.net.UrlUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 服务流程. ServiceFlowServiceImpl hands getDistribution (flowID, communityID): the flow's number is
 * sent as serviceNo and the community as communityID; the server knows the current user by session.
 */
public class ServcieFlowProviderImpl extends BaseHttpProvider implements ServcieFlowProvider {

	public ServcieFlowProviderImpl(Context mContext) {
		super(mContext);
	}

	@Override
	public MReturnObject getDistribution(String flowID, String communityID) throws AppException {
		Map<String, Object> param = new HashMap<String, Object>();
		param.put("serviceNo", flowID);
		param.put("communityID", communityID);
		String returnString = requestGet(UrlUtil.getRequestUrl(mContext, "serviceflow/distribution"), param);
		return JSONUtil.parseJSON(returnString, MReturnObject.class);
	}
}
