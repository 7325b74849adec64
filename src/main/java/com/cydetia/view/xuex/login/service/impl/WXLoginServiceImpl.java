/*
 * Exposes the WX provider calls asynchronously. Each method builds an MAsyncTask with the caller's
 * handler and fetches a WXLoginProvider from ProviderFactory inside doBackground using the
 * service's context. It makes one provider call and returns its reply as the task result. No state
 * is kept between calls, and the provider is requested from the factory anew in every task.
 */
package com.cydetia.view.xuex.login.service.impl;

import android.content.Context;

import com.cydetia.mobile.android.framework.handler.DataCallbackHandler;
import com.cydetia.mobile.android.framework.handler.MAsyncTask;
import com.cydetia.mobile.android.framework.service.BaseService;
import com.cydetia.mobile.esn.model.common.MReturnObject;
import com.cydetia.view.xuex.login.model.MReturnWXUser;
import com.cydetia.view.xuex.login.model.WXUserInfo;
import com.cydetia.view.xuex.login.provider.WXLoginProvider;
import com.cydetia.view.xuex.login.service.WXLoginService;
import com.cydetia.view.xuex.main.provider.ProviderFactory;

public class WXLoginServiceImpl extends BaseService implements WXLoginService {

    public WXLoginServiceImpl(Context mContext) {
        super(mContext);
    }

    /**
     * Exchanges the wxCode for an MReturnWXUser<WXUserInfo>. The constructor argument on the next
     * line ties the task to the caller's handler.
     */
    @Override
    public void getWXLoginInfo(final String wxCode, DataCallbackHandler<Void, Void, MReturnWXUser<WXUserInfo>> handler) {
        MAsyncTask<Void, Void, MReturnWXUser<WXUserInfo>> task = new MAsyncTask<Void, Void, MReturnWXUser<WXUserInfo>>(
                handler) {
            @Override
            protected MReturnWXUser<WXUserInfo> doBackground(Void... arg0) {
                WXLoginProvider wxLoginProvider = ProviderFactory.getWXLoginInfoProvider(WXLoginServiceImpl.this.mContext);
                return wxLoginProvider.getWXLoginInfo(wxCode);
            }
        };
        task.execute();
    }

    /**
     * Maps bindWX onto the provider's bindingWX. The handler is typed with the plain MReturnObject
     * that bindingWX parses.
     */
    @Override
    public void bindWX(final String wxCode, DataCallbackHandler<Void, Void, MReturnObject> handler) {
        MAsyncTask<Void, Void, MReturnObject> task = new MAsyncTask<Void, Void, MReturnObject>(handler) {
            @Override
            protected MReturnObject doBackground(Void... arg0) {
                WXLoginProvider wxLoginProvider = ProviderFactory.getWXLoginInfoProvider(WXLoginServiceImpl.this.mContext);
                return wxLoginProvider.bindingWX(wxCode);
            }
        };
        task.execute();
    }

    /**
     * Maps unBindWX onto unBindingWX with a username rather than a code. The result type matches
     * getWXLoginInfo, so one handler type serves both.
     */
    @Override
    public void unBindWX(final String username, DataCallbackHandler<Void, Void, MReturnWXUser<WXUserInfo>> handler) {
        MAsyncTask<Void, Void, MReturnWXUser<WXUserInfo>> task = new MAsyncTask<Void, Void, MReturnWXUser<WXUserInfo>>(
                handler) {
            @Override
            protected MReturnWXUser<WXUserInfo> doBackground(Void... arg0) {
                WXLoginProvider wxLoginProvider = ProviderFactory.getWXLoginInfoProvider(WXLoginServiceImpl.this.mContext);
                return wxLoginProvider.unBindingWX(username);
            }
        };
        task.execute();
    }

}
