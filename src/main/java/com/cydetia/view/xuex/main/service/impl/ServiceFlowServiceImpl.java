/*
 * Looks up the distribution for one service flow in a community by passing the flow and community
 * IDs to the provider inside an MAsyncTask, with the resulting MReturnObject going to the caller's
 * handler.
 */
package com.cydetia.view.xuex.main.service.impl;

import android.content.Context;

import com.cydetia.mobile.android.framework.handler.DataCallbackHandler;
import com.cydetia.mobile.android.framework.handler.MAsyncTask;
import com.cydetia.mobile.android.framework.service.BaseService;
import com.cydetia.mobile.esn.model.common.MReturnObject;
import com.cydetia.view.xuex.main.provider.ProviderFactory;
import com.cydetia.view.xuex.main.provider.ServcieFlowProvider;
import com.cydetia.view.xuex.main.service.ServiceFlowService;

public class ServiceFlowServiceImpl extends BaseService implements ServiceFlowService {
	public ServiceFlowServiceImpl(Context base){
		super(base);
	}
	
	@Override
	public void getDistribution(final String flowID,final String communityID,
			DataCallbackHandler<Void, Void, MReturnObject> handler) {
		new MAsyncTask<Void, Void, MReturnObject>(handler) {

			@Override
			protected MReturnObject doBackground(Void... params) {
				// The provider is fetched inside doBackground on every call, so the service holds
				// no provider instance between requests.
				final ServcieFlowProvider provider = ProviderFactory
						.getServcieFlowProvider(mContext);
				return provider.getDistribution(flowID,communityID);
			}

		}.execute();
	}

}
