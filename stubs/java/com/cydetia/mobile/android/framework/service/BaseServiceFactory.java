// Stand-in for the maker's framework library: base of the app's service factory, plus the framework's own sync service (basic info).
package com.cydetia.mobile.android.framework.service;

import android.app.Application;
import android.content.Context;

import com.cydetia.android.base.util.JSONUtil;
import com.cydetia.mobile.android.framework.DJUtil;
import com.cydetia.mobile.android.framework.handler.DataCallbackHandler;
import com.cydetia.mobile.android.framework.handler.MAsyncTask;
import com.cydetia.mobile.android.framework.provider.BaseHttpProvider;
import com.cydetia.mobile.esn.model.common.MBasicTransInfo;

import java.util.HashMap;

public class BaseServiceFactory {

	/** Makes sure the framework knows the application (DJUtil) before a service is built. */
	public static void onStart(Context context) {
		if (DJUtil.application() == null && context != null
				&& context.getApplicationContext() instanceof Application) {
			DJUtil.init((Application) context.getApplicationContext());
		}
	}

	public static SynchService getSynchService(Context context) {
		onStart(context);
		return new SynchService(context);
	}

	/** Framework data synchronised with the backend. */
	public static class SynchService extends BaseService {

		public SynchService(Context context) {
			super(context);
		}

		/** Fetches the basic transfer info from GET host/basic. */
		public void basic(DataCallbackHandler<Void, Void, MBasicTransInfo> handler) {
			new MAsyncTask<Void, Void, MBasicTransInfo>(handler) {
				@Override
				protected MBasicTransInfo doBackground(Void... params) {
					BaseHttpProvider provider = new BaseHttpProvider(mContext);
					String json = provider.requestGet(BaseHttpProvider.getHost(mContext) + "/basic",
							new HashMap<String, Object>());
					return JSONUtil.parseJSON(json, MBasicTransInfo.class);
				}
			}.execute();
		}
	}
}
