// Stand-in for the maker's framework library: the OAuth token the auth host returns (field named as its JSON key).
package com.cydetia.mobile.android.framework.model.oauth;

import java.io.Serializable;

public class AccessToken implements Serializable {

	private static final long serialVersionUID = 1L;

	private String access_token;

	public String getAccess_token() {
		return access_token;
	}
}
