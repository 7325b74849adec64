/*
 * Declares login, logout and phone-verification operations, each reporting its outcome through a
 * DataCallbackHandler typed by the result instead of a return value.
 */
package com.cydetia.view.xuex.login.service;

import com.cydetia.mobile.android.framework.handler.DataCallbackHandler;
import com.cydetia.mobile.esn.model.common.MReturnData;
import com.cydetia.mobile.esn.model.personInfo.MPersonCard;

public interface LoginService {

    /**
     * Takes an account name, password and community ID. Unlike the verification calls, the
     * handler's result is a bare MPersonCard rather than an MReturnData envelope.
     */
    public void login(String userName, String password, String communityID,
            DataCallbackHandler<Void, Void, MPersonCard> handler);

    public void logout(DataCallbackHandler<Void, Void, Boolean> handler);
    
    /**
     * 发送手机验证码
     * 
     * @param phone
     * @param handler
     */
    public void sendVcode(String phone, DataCallbackHandler<Void, Void, MReturnData<Boolean>> handler);
    
    /**
     * 手机注册
     * 
     * @param phone
     * @param vcode
     * @param handler
     */
    public void regByVcode(String phone, String vcode, DataCallbackHandler<Void, Void, MReturnData<String>> handler);

}
