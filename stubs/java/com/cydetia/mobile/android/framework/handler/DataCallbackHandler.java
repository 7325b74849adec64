// Stand-in for the maker's framework library: callbacks an MAsyncTask calls on the main thread with its result or error.
package com.cydetia.mobile.android.framework.handler;

import com.cydetia.android.base.exception.AppException;

public class DataCallbackHandler<Params, Progress, Result> {

	protected ITaskHandler taskHandler;

	public DataCallbackHandler() {
	}

	public DataCallbackHandler(ITaskHandler taskHandler) {
		this.taskHandler = taskHandler;
	}

	public void onSuccess(Result result) {
	}

	/** Passes the error on to the task handler, if one was given. */
	public void onError(AppException e) {
		if (taskHandler != null) {
			taskHandler.onError(e);
		}
	}
}
