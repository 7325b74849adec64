/*
 * Calls the WX login, bind and unbind endpoints over HTTP GET. Each method builds a one-entry
 * parameter map and requests a URL resolved from Configuration with the held context. It then
 * parses the JSON reply into either MReturnWXUser<WXUserInfo> or MReturnObject.
 */
package com.cydetia.view.xuex.login.provider.impl;

import android.content.Context;

import com.cydetia.android.base.util.JSONUtil;
import com.cydetia.mobile.android.framework.provider.BaseHttpProvider;
import com.cydetia.mobile.esn.model.common.MReturnObject;
import com.cydetia.view.xuex.login.model.MReturnWXUser;
import com.cydetia.view.xuex.login.model.WXUserInfo;
import com.cydetia.view.xuex.login.provider.WXLoginProvider;
import com.cydetia.view.xuex.main.util.Configuration;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.Map;

public class WXLoginProviderImpl extends BaseHttpProvider implements WXLoginProvider {

    public WXLoginProviderImpl(Context mContext) {
        super(mContext);
    }

    /**
     * The TypeToken carries the full generic MReturnWXUser<WXUserInfo> type, so the WXUserInfo
     * inside the envelope is parsed as well rather than left as a raw map.
     */
    @Override
    public MReturnWXUser<WXUserInfo> getWXLoginInfo(String wxCode) {
        Map<String, Object> param = new HashMap<String, Object>();
        param.put("wxCode", wxCode);
        String returnString = requestGet(Configuration.getRegWechat(mContext), param);
        return JSONUtil.parseJSON(returnString, new TypeToken<MReturnWXUser<WXUserInfo>>() {
        }.getType());
    }

    /**
     * Unlike the other two calls, the reply is parsed against the MReturnObject class directly.
     * That type is used here without a type parameter, so no TypeToken is needed.
     */
    @Override
    public MReturnObject bindingWX(String wxCode) {
        Map<String, Object> param = new HashMap<String, Object>();
        param.put("wxCode", wxCode);
        String returnString = requestGet(Configuration.getWechatBind(mContext), param);
        return JSONUtil.parseJSON(returnString, MReturnObject.class);
    }

    /**
     * Unbinding is keyed by username instead of a code. The reply is still parsed into the same
     * MReturnWXUser<WXUserInfo> shape as getWXLoginInfo.
     */
    @Override
    public MReturnWXUser<WXUserInfo> unBindingWX(String username) {
        Map<String, Object> param = new HashMap<String, Object>();
        param.put("username", username);
        String returnString = requestGet(Configuration.getWechatUnBind(mContext), param);
        return JSONUtil.parseJSON(returnString, new TypeToken<MReturnWXUser<WXUserInfo>>() {
        }.getType());
    }

}
