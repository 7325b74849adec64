/*
 * Fetches the current advertisement and records ad visits over HTTP GET. Each method packs its
 * arguments into a parameter map keyed by name and sends it to a URL that Configuration resolves
 * from the held context. It then parses the returned JSON string into a typed MReturnData
 * envelope.
 */
package com.cydetia.view.xuex.login.provider.impl;

import android.content.Context;

import com.cydetia.android.base.util.JSONUtil;
import com.cydetia.mobile.android.framework.provider.BaseHttpProvider;
import com.cydetia.mobile.esn.model.advertisement.MAdModel;
import com.cydetia.mobile.esn.model.common.MReturnData;
import com.cydetia.view.xuex.login.provider.AdProvider;
import com.cydetia.view.xuex.main.util.Configuration;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.Map;

public class AdProviderImpl extends BaseHttpProvider implements AdProvider {

    public AdProviderImpl(Context mContext) {
        super(mContext);
    }

    /**
     * Sends personID and customID to the current-ad URL. The anonymous TypeToken subclass keeps
     * the full generic MReturnData<MAdModel> type at runtime, so the parser can build the nested
     * ad model.
     */
    @Override
    public MReturnData<MAdModel> getCurrentAd(String personID, String customID) {
        Map<String, Object> param = new HashMap<String, Object>();
        param.put("personID", personID);
        param.put("customID", customID);
        String returnString = requestGet(Configuration.getCurrentAd(mContext), param);
        return JSONUtil.parseJSON(returnString, new TypeToken<MReturnData<MAdModel>>() {
        }.getType());
    }

    /**
     * Passes all four arguments, including recordType, as GET parameters to a separate URL and
     * reads the reply body as MReturnData<String>.
     */
    @Override
    public MReturnData<String> recordVisitAd(String adID, String personID, String customID, String recordType) {
        Map<String, Object> param = new HashMap<String, Object>();
        param.put("adID", adID);
        param.put("personID", personID);
        param.put("customID", customID);
        param.put("recordType", recordType);
        String returnString = requestGet(Configuration.recordVisitAd(mContext), param);
        return JSONUtil.parseJSON(returnString, new TypeToken<MReturnData<String>>() {
        }.getType());
    }

}
