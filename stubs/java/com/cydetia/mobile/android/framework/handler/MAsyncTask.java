// Stand-in for the maker's framework library: runs doBackground off the main thread and hands its result or AppException to a DataCallbackHandler on the main thread.
package com.cydetia.mobile.android.framework.handler;

import android.os.AsyncTask;

import com.cydetia.android.base.exception.AppException;

public abstract class MAsyncTask<Params, Progress, Result> extends AsyncTask<Params, Progress, Result> {

	private final DataCallbackHandler<Params, Progress, Result> handler;
	private AppException error;

	public MAsyncTask(DataCallbackHandler<Params, Progress, Result> handler) {
		this.handler = handler;
	}

	/** The work itself; runs on a background thread. */
	protected abstract Result doBackground(Params... params);

	@Override
	protected final Result doInBackground(Params... params) {
		try {
			return doBackground(params);
		} catch (AppException e) {
			error = e;
		} catch (RuntimeException e) {
			// Any other failure reaches the handler too, wrapped.
			error = new AppException(e);
		}
		return null;
	}

	@Override
	protected void onPostExecute(Result result) {
		if (handler == null) {
			return;
		}
		if (error != null) {
			handler.onError(error);
		} else {
			handler.onSuccess(result);
		}
	}
}
