/*
 * Runs the ad provider calls inside MAsyncTasks. Each method builds a task with the caller's
 * handler, makes a single provider call in its doBackground, and then executes it. The methods
 * return void, so the provider's reply leaves only as the task's result.
 */
package com.cydetia.view.xuex.login.service.impl;

import android.content.Context;

import com.cydetia.mobile.android.framework.handler.DataCallbackHandler;
import com.cydetia.mobile.android.framework.handler.MAsyncTask;
import com.cydetia.mobile.android.framework.service.BaseService;
import com.cydetia.mobile.esn.model.advertisement.MAdModel;
import com.cydetia.mobile.esn.model.common.MReturnData;
import com.cydetia.view.xuex.login.provider.AdProvider;
import com.cydetia.view.xuex.login.service.AdService;
import com.cydetia.view.xuex.main.provider.ProviderFactory;

/**
 * 广告
 * 
 */
public class AdServiceImpl extends BaseService implements AdService {

    public AdServiceImpl(Context mContext) {
        super(mContext);
    }

    @Override
    public void getCurrentAd(final String personID, final String customID,
            DataCallbackHandler<Void, Void, MReturnData<MAdModel>> handler) {
        // The parameters are final so the anonymous task can capture them. The provider is fetched
        // from ProviderFactory inside doBackground, and AdServiceImpl.this.mContext names the
        // service's context rather than a member of the task.
        MAsyncTask<Void, Void, MReturnData<MAdModel>> task = new MAsyncTask<Void, Void, MReturnData<MAdModel>>(handler) {
            @Override
            protected MReturnData<MAdModel> doBackground(Void... arg0) {
                AdProvider adProvider = ProviderFactory.getAdProvider(AdServiceImpl.this.mContext);
                return adProvider.getCurrentAd(personID, customID);
            }
        };
        task.execute();
    }

    @Override
    public void recordVisitAd(final String adID, final String personID, final String customID, final String recordType,
            DataCallbackHandler<Void, Void, MReturnData<String>> handler) {
        // Follows the same pattern as getCurrentAd; all four arguments pass unchanged to the
        // provider's recordVisitAd.
        MAsyncTask<Void, Void, MReturnData<String>> task = new MAsyncTask<Void, Void, MReturnData<String>>(handler) {
            @Override
            protected MReturnData<String> doBackground(Void... arg0) {
                AdProvider adProvider = ProviderFactory.getAdProvider(AdServiceImpl.this.mContext);
                return adProvider.recordVisitAd(adID, personID, customID, recordType);
            }
        };
        task.execute();
    }

}
