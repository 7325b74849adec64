/*
 * Declares the ad operations asynchronously. Neither method returns a value; each takes a
 * DataCallbackHandler whose third type argument is the result type handed back.
 */
package com.cydetia.view.xuex.login.service;

import com.cydetia.mobile.android.framework.handler.DataCallbackHandler;
import com.cydetia.mobile.esn.model.advertisement.MAdModel;
import com.cydetia.mobile.esn.model.common.MReturnData;

public interface AdService {

    public void getCurrentAd(String personID, String customID,
            DataCallbackHandler<Void, Void, MReturnData<MAdModel>> handler);

    public void recordVisitAd(String adID, String personID, String customID, String recordType,
            DataCallbackHandler<Void, Void, MReturnData<String>> handler);

}
