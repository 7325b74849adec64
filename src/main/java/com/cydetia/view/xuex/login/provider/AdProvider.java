package com.cydetia.view.xuex.login.provider;

import com.cydetia.mobile.esn.model.advertisement.MAdModel;
import com.cydetia.mobile.esn.model.common.MReturnData;

/**
 * Advertisements. Calls block, so run them off the main thread.
 */
public interface AdProvider {

	MReturnData<MAdModel> getCurrentAd(String personID, String customID);

	MReturnData<String> recordVisitAd(String adID, String personID, String customID, String recordType);
}
