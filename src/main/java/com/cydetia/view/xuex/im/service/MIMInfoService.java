/*
 * Declares asynchronous lookups for IM token info and person data, each delivering its result
 * through a DataCallbackHandler. It also declares a synchronous form of the IM person lookup that
 * returns the UserInfo directly.
 */
package com.cydetia.view.xuex.im.service;

import com.cydetia.mobile.android.framework.handler.DataCallbackHandler;
import com.cydetia.mobile.esn.im.model.MIMTokenInfo;
import com.cydetia.mobile.esn.model.personInfo.MPersonBasic;
import com.cydetia.view.xuex.login.model.MReturnWXUser;

import io.rong.imlib.model.UserInfo;

public interface MIMInfoService {
	/**
	 * 获取 imtoken信息
	 * 
	 * @param callback
	 */
	void getMIMTokenInfo(final DataCallbackHandler<Void, Void, MReturnWXUser<MIMTokenInfo>> callback);

	/**
	 * 刷新 imtoken信息
	 *
	 * @param callback
	 */
	void refreshMIMTokenInfo(final DataCallbackHandler<Void, Void, MReturnWXUser<MIMTokenInfo>> callback);

	/**
	 * personID is a pID, and the UserInfo result carries the IM user id converted from it.
	 */
	void getIMPersonInfos(final String personID, final DataCallbackHandler<Void, Void, UserInfo> callback);

	UserInfo getIMPersonInfosSync(final String personID);

	void getPersonInfos(final String personID, final DataCallbackHandler<Void, Void, MPersonBasic> callback);
}
