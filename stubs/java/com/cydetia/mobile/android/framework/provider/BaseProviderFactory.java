// Stand-in for the maker's framework library: base of the app's provider factory.
package com.cydetia.mobile.android.framework.provider;

import android.content.Context;

import com.cydetia.mobile.android.framework.provider.oauth.OauthProvider;
import com.cydetia.mobile.android.framework.service.BaseServiceFactory;

public class BaseProviderFactory {

	/** Makes sure the framework knows the application before a provider is built. */
	public static void onStart(Context context) {
		BaseServiceFactory.onStart(context);
	}

	public static OauthProvider getOauthProvider(Context context) {
		onStart(context);
		return new OauthProvider(context);
	}
}
