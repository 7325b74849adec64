/*
 * Declares the WX operations asynchronously: fetch user info by code, bind by code, and unbind by
 * username. Bind yields a plain MReturnObject, while the other two yield
 * MReturnWXUser<WXUserInfo>, each through a DataCallbackHandler.
 */
package com.cydetia.view.xuex.login.service;

import com.cydetia.mobile.android.framework.handler.DataCallbackHandler;
import com.cydetia.mobile.esn.model.common.MReturnObject;
import com.cydetia.view.xuex.login.model.MReturnWXUser;
import com.cydetia.view.xuex.login.model.WXUserInfo;

public interface WXLoginService {

    public void getWXLoginInfo(String wxCode, DataCallbackHandler<Void, Void, MReturnWXUser<WXUserInfo>> handler);

    public void bindWX(String wxCode, DataCallbackHandler<Void, Void, MReturnObject> handler);

    public void unBindWX(String username, DataCallbackHandler<Void, Void, MReturnWXUser<WXUserInfo>> handler);

}
