// Stand-in for the maker's framework library: base of the app's services, holding their Context.
package com.cydetia.mobile.android.framework.service;

import android.content.Context;

public class BaseService {

	protected Context mContext;

	public BaseService(Context context) {
		this.mContext = context;
	}
}
