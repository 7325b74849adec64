// Stand-in for the maker's framework library: ready-made callback handler that reports errors to its ITaskHandler, or logs them when it has none.
package com.cydetia.mobile.android.framework.handler.def;

import android.util.Log;

import com.cydetia.android.base.exception.AppException;
import com.cydetia.mobile.android.framework.handler.DataCallbackHandler;
import com.cydetia.mobile.android.framework.handler.ITaskHandler;

public class DefaultDataCallbackHandler<Params, Progress, Result> extends DataCallbackHandler<Params, Progress, Result> {

	public DefaultDataCallbackHandler() {
		super();
	}

	public DefaultDataCallbackHandler(ITaskHandler taskHandler) {
		super(taskHandler);
	}

	@Override
	public void onError(AppException e) {
		if (taskHandler == null) {
			Log.e("DefaultDataCallbackHandler", "task failed", e);
		}
		super.onError(e);
	}
}
