/*
 * Drives login and phone registration through MAsyncTasks bound to the caller's handlers. Login is
 * a chain: get an access token for the user name and password from the auth host, use that token
 * to fetch the current person's card, then clear the current cache, store the token and card, and
 * return the card. An AppException with response code 400 becomes ErrorCode.e9000, and other
 * AppExceptions propagate. The verification calls just forward to the LoginProvider from
 * ProviderFactory.
 */
package com.cydetia.view.xuex.login.service.impl;

import android.content.Context;

import com.cydetia.android.base.exception.AppException;
import com.cydetia.android.base.exception.ErrorCode;
import com.cydetia.mobile.android.framework.handler.DataCallbackHandler;
import com.cydetia.mobile.android.framework.handler.MAsyncTask;
import com.cydetia.mobile.android.framework.model.oauth.AccessToken;
import com.cydetia.mobile.android.framework.provider.oauth.OauthProvider;
import com.cydetia.mobile.android.framework.service.BaseService;
import com.cydetia.mobile.esn.model.common.MReturnData;
import com.cydetia.mobile.esn.model.personInfo.MPersonCard;
import com.cydetia.view.xuex.contact.provider.PersonProvider;
import com.cydetia.view.xuex.login.provider.LoginProvider;
import com.cydetia.view.xuex.login.service.LoginService;
import com.cydetia.view.xuex.main.provider.ProviderFactory;
import com.cydetia.view.xuex.main.util.Configuration;
import com.cydetia.view.xuex.other.cache.DJCacheUtil;
import com.cydetia.view.xuex.other.cache.PersonCardKeeper;

public class LoginServiceImpl extends BaseService implements LoginService {

    public LoginServiceImpl(Context mContext) {
        super(mContext);
    }

    @Override
    public void login(final String userName, final String password, final String communityID,
            DataCallbackHandler<Void, Void, MPersonCard> handler) {
        MAsyncTask<Void, Void, MPersonCard> task = new MAsyncTask<Void, Void, MPersonCard>(handler) {

            @Override
            protected MPersonCard doBackground(Void... params) {
                try {
                    // The auth host URL must be resolved before the oauth call, which takes it as
                    // its third argument.
                    String url = Configuration.getAuthHost(LoginServiceImpl.this.mContext);
                    OauthProvider oauthProvider = ProviderFactory.getOauthProvider(LoginServiceImpl.this.mContext);
                    AccessToken at = oauthProvider.oauth(userName, password, url);

                    // The access token string from the first step identifies the user to
                    // personProvider.current, so this lookup depends on oauth having succeeded.
                    PersonProvider personProvider = ProviderFactory.getPersonProvider(LoginServiceImpl.this.mContext);
                    MPersonCard person = personProvider.current(at.getAccess_token());

                    // 登录时清理当前缓存
                    DJCacheUtil.clear(DJCacheUtil.ClearType.ClearTypeCurrent);
                    // These writes come after both network calls and after the clear above. An
                    // exception in oauth or current skips the clear and leaves the earlier cached
                    // state untouched; the token is stored before the card.
                    DJCacheUtil.keepToken(LoginServiceImpl.this.mContext, at);
                    PersonCardKeeper.keep(LoginServiceImpl.this.mContext, person);
                    return person;
                } catch (AppException e) {
                    // A 400 response from either step is rewrapped as ErrorCode.e9000, with the
                    // original as cause. Any other response code rethrows the same exception
                    // unchanged.
                    if (e.getResponseCode() == 400) {
                        throw new AppException(ErrorCode.e9000, e);
                    } else {
                        throw e;
                    }
                }
            }
        };
        task.execute();
    }

    @Override
    public void logout(DataCallbackHandler<Void, Void, Boolean> handler) {
    }

    /**
     * Returns the provider's MReturnData<Boolean> as-is; unlike login, nothing is cached.
     */
    @Override
    public void sendVcode(final String phone, DataCallbackHandler<Void, Void, MReturnData<Boolean>> handler) {
        MAsyncTask<Void, Void, MReturnData<Boolean>> task = new MAsyncTask<Void, Void, MReturnData<Boolean>>(handler) {

            @Override
            protected MReturnData<Boolean> doBackground(Void... params) {
                Configuration.getAuthHost(LoginServiceImpl.this.mContext);
                LoginProvider loginProvider = ProviderFactory.getLoginProvider(LoginServiceImpl.this.mContext);
                return loginProvider.sendVcode(phone);
            }
        };
        task.execute();
    }

    /**
     * As with sendVcode, the provider's reply is handed back unchanged, and no token or card is
     * stored after registration.
     */
    @Override
    public void regByVcode(final String phone, final String vcode,
            DataCallbackHandler<Void, Void, MReturnData<String>> handler) {
        MAsyncTask<Void, Void, MReturnData<String>> task = new MAsyncTask<Void, Void, MReturnData<String>>(handler) {

            @Override
            protected MReturnData<String> doBackground(Void... params) {
                Configuration.getAuthHost(LoginServiceImpl.this.mContext);
                LoginProvider loginProvider = ProviderFactory.getLoginProvider(LoginServiceImpl.this.mContext);
                return loginProvider.regByVcode(phone, vcode);
            }
        };
        task.execute();
    }
}
