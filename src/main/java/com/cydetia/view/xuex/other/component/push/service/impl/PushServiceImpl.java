/*
 * Connects PushService to PushProvider. Each call wraps the matching provider call in a new
 * MAsyncTask bound to the caller's handler and starts it with execute(), so the method returns
 * nothing and the handler receives the outcome. The provider is fetched from ProviderFactory
 * inside doBackground on every call.
 */
package com.cydetia.view.xuex.other.component.push.service.impl;

import android.content.Context;

import com.cydetia.mobile.android.framework.handler.DataCallbackHandler;
import com.cydetia.mobile.android.framework.handler.MAsyncTask;
import com.cydetia.mobile.android.framework.service.BaseService;
import com.cydetia.view.xuex.main.provider.ProviderFactory;
import com.cydetia.view.xuex.other.component.push.provider.PushProvider;
import com.cydetia.view.xuex.other.component.push.service.PushService;

/**
 * 推送设备注册Service的实现类
 * 
 */
public class PushServiceImpl extends BaseService implements PushService {

	public PushServiceImpl(Context mContext) {
		super(mContext);
	}
	
	@Override
	public void addPushDevice(final String deviceToken, DataCallbackHandler<Void, Void, Void> handler) {
		
		new MAsyncTask<Void, Void, Void>(handler) {
			@Override
			protected Void doBackground(Void... params) {
				PushProvider provider = ProviderFactory.getThePushProvider(PushServiceImpl.this.mContext);
				provider.addPushDevice(deviceToken);
				// null is the only value a Void result can have.
				return null;
			}

		}.execute();
	}
	
	@Override
	public void removePushDevice(final String deviceToken, DataCallbackHandler<Void, Void, Void> handler) {
		
		new MAsyncTask<Void, Void, Void>(handler) {
			@Override
			protected Void doBackground(Void... params) {
				PushProvider provider = ProviderFactory.getThePushProvider(PushServiceImpl.this.mContext);
				provider.removePushDevice(deviceToken);
				return null;
			}

		}.execute();
	}
	
}
