// Stand-in for the maker's framework library: receives the errors of background tasks (usually the screen, which shows them).
package com.cydetia.mobile.android.framework.handler;

import com.cydetia.android.base.exception.AppException;

public interface ITaskHandler {

	void onError(AppException e);
}
