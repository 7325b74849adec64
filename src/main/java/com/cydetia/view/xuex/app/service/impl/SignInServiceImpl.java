/*
 * Offers sign-in operations as asynchronous calls. Each method starts an MAsyncTask bound to the
 * caller's handler. Its doBackground gets a SignInProvider from ProviderFactory with the service's
 * context and forwards the arguments unchanged. The methods share no state beyond that context and
 * may be called in any order. Results reach callers only through the handler, never as return
 * values.
 */
package com.cydetia.view.xuex.app.service.impl;

import android.content.Context;

import com.cydetia.mobile.android.framework.handler.MAsyncTask;
import com.cydetia.mobile.android.framework.handler.def.DefaultDataCallbackHandler;
import com.cydetia.mobile.android.framework.service.BaseService;
import com.cydetia.mobile.esn.model.common.MPageObject;
import com.cydetia.mobile.esn.model.common.MReturnObject;
import com.cydetia.mobile.esn.model.feed.mood.MDateMood;
import com.cydetia.mobile.esn.model.feed.mood.MPersonMood;
import com.cydetia.mobile.esn.model.groupInfo.MSignGroup;
import com.cydetia.view.xuex.app.provider.SignInProvider;
import com.cydetia.view.xuex.app.service.SignInService;
import com.cydetia.view.xuex.main.provider.ProviderFactory;

public class SignInServiceImpl extends BaseService implements SignInService {

	public SignInServiceImpl(Context mContext) {
		super(mContext);
	}

	/**
	 * Loads sign-in history for a tag, community and period. The period string passes through
	 * uninterpreted, and the page of MPersonMood goes to the handler.
	 */
	@Override
	public void getSignInHistory(final String tagName, final String communityID, final String period, DefaultDataCallbackHandler<Void, Void, MPageObject<MPersonMood>> handler) {
		new MAsyncTask<Void, Void, MPageObject<MPersonMood>>(handler) {

			@Override
			protected MPageObject<MPersonMood> doBackground(Void... params) {
				SignInProvider signInProvider = ProviderFactory.getSignInProvider(SignInServiceImpl.this.mContext);
				return signInProvider.getSignInHistory(tagName, communityID, period);
			}

		}.execute();
	}
	
	/**
	 * Posts a new sign-in with location and mood text. The provider's MReturnObject is the only
	 * report of how the request went.
	 */
	@Override
	public void addSignIn(final String tagName, final String communityID, final String lbs, final String mood, DefaultDataCallbackHandler<Void, Void, MReturnObject> handler) {
		new MAsyncTask<Void, Void, MReturnObject>(handler) {

			@Override
			protected MReturnObject doBackground(Void... params) {
				SignInProvider signInProvider = ProviderFactory.getSignInProvider(SignInServiceImpl.this.mContext);
				return signInProvider.addSignIn(tagName, communityID, lbs, mood);
			}

		}.execute();
	}
	
	/**
	 * Pages through a group's sign-ins. Here communityID comes before groupID, the reverse of the
	 * order in getPersonSignInList.
	 */
	@Override
	public void getGroupSignInList(final String communityID, final String groupID, final int page, DefaultDataCallbackHandler<Void, Void, MPageObject<MSignGroup>> handler) {
		new MAsyncTask<Void, Void, MPageObject<MSignGroup>>(handler) {

			@Override
			protected MPageObject<MSignGroup> doBackground(Void... params) {
				SignInProvider signInProvider = ProviderFactory.getSignInProvider(SignInServiceImpl.this.mContext);
				return signInProvider.getGroupSignInList(communityID, groupID, page);
			}

		}.execute();
	}
	
	/**
	 * Takes groupID before communityID and adds a page size next to the page number. Both numbers
	 * are forwarded as given, so zero or negative values are left to the provider.
	 */
	@Override
	public void getPersonSignInList(final String groupID, final String communityID, final int page, final int count, DefaultDataCallbackHandler<Void, Void, MPageObject<MDateMood>> handler) {
		new MAsyncTask<Void, Void, MPageObject<MDateMood>>(handler) {

			@Override
			protected MPageObject<MDateMood> doBackground(Void... params) {
				SignInProvider signInProvider = ProviderFactory.getSignInProvider(SignInServiceImpl.this.mContext);
				return signInProvider.getPersonSignInList(groupID, communityID, page, count);
			}

		}.execute();
	}
}
