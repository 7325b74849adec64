package com.cydetia.view.xuex.main.service;

import com.cydetia.mobile.android.framework.handler.DataCallbackHandler;

/**
 * 会员积分服务
 */
public interface IntegralService {

	/**
	 * 读取社区的会员积分并保存到本地
	 */
	public void getMemberIntegral(String communityID, DataCallbackHandler<Void, Void, Void> handler);
}
