package com.cydetia.view.xuex.login.provider;

import com.cydetia.mobile.esn.model.common.MReturnObject;
import com.cydetia.view.xuex.login.model.MReturnWXUser;
import com.cydetia.view.xuex.login.model.WXUserInfo;

/**
 * WeChat login, binding and unbinding. Calls block, so run them off the main thread.
 */
public interface WXLoginProvider {

	MReturnWXUser<WXUserInfo> getWXLoginInfo(String wxCode);

	MReturnObject bindingWX(String wxCode);

	MReturnWXUser<WXUserInfo> unBindingWX(String username);
}
