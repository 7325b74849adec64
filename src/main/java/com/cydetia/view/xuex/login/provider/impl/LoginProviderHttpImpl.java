/*
 * Performs the two phone-verification steps over HTTP GET. One call asks the server to send a code
 * to a phone; the other registers that phone with the code. Each builds a parameter map, requests
 * a URL resolved from Configuration, and parses the JSON reply into an MReturnData whose payload
 * type differs per call.
 */
package com.cydetia.view.xuex.login.provider.impl;

import android.content.Context;

import com.cydetia.android.base.util.JSONUtil;
import com.cydetia.mobile.android.framework.provider.BaseHttpProvider;
import com.cydetia.mobile.esn.model.common.MReturnData;
import com.cydetia.view.xuex.login.provider.LoginProvider;
import com.cydetia.view.xuex.main.util.Configuration;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.Map;

public class LoginProviderHttpImpl extends BaseHttpProvider implements LoginProvider {

    public LoginProviderHttpImpl(Context mContext) {
        super(mContext);
    }

    /**
     * Only the phone number is sent, and the server's answer comes back as a Boolean payload.
     */
    @Override
    public MReturnData<Boolean> sendVcode(String phone) {
        Map<String, Object> param = new HashMap<String, Object>();
        param.put("phone", phone);
        String returnString = requestGet(Configuration.getRegVcodeSend(mContext), param);
        return JSONUtil.parseJSON(returnString, new TypeToken<MReturnData<Boolean>>() {
        }.getType());
    }

    /**
     * Phone and vcode go to a different URL than the send call, and the reply payload is a String.
     */
    @Override
    public MReturnData<String> regByVcode(String phone, String vcode) {
        Map<String, Object> param = new HashMap<String, Object>();
        param.put("phone", phone);
        param.put("vcode", vcode);
        String returnString = requestGet(Configuration.getRegVcode(mContext), param);
        return JSONUtil.parseJSON(returnString, new TypeToken<MReturnData<String>>() {
        }.getType());
    }

}
