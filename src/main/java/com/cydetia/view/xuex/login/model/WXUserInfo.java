package com.cydetia.view.xuex.login.model;

import java.io.Serializable;

/**
 * The WeChat user behind an authorization code, and the account it is bound to (if any).
 */
public class WXUserInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String openid;
	private String unionid;
	private String nickname;
	private String headimgurl;
	private String username;

	public String getOpenid() {
		return openid;
	}

	public String getUsername() {
		return username;
	}
}
