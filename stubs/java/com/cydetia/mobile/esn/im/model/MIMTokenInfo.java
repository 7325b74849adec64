// Stand-in for the maker's model library: the IM login token the server issues for the current person.
package com.cydetia.mobile.esn.im.model;

public class MIMTokenInfo {

	private String token;

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

}
