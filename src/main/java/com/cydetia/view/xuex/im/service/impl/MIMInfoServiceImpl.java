/*
 * Serves IM token and person lookups by wrapping blocking provider and database calls in
 * MAsyncTask instances bound to the caller's callback. getIMPersonInfosSync resolves a person in
 * three steps: the logged-in user's address book for the cached community, then the local
 * stranger-contact table, then the remote person provider. A remote hit is written into the
 * stranger table, so the next lookup for that person is answered locally. getIMPersonInfos runs
 * that same chain inside a task.
 */
package com.cydetia.view.xuex.im.service.impl;

import android.content.Context;
import android.net.Uri;

import com.cydetia.mobile.android.framework.handler.DataCallbackHandler;
import com.cydetia.mobile.android.framework.handler.MAsyncTask;
import com.cydetia.mobile.android.framework.service.BaseService;
import com.cydetia.mobile.esn.im.model.MIMTokenInfo;
import com.cydetia.mobile.esn.im.util.IMUserUtil;
import com.cydetia.mobile.esn.model.personInfo.MContactPerson;
import com.cydetia.mobile.esn.model.personInfo.MPersonBasic;
import com.cydetia.view.xuex.contact.provider.impl.AddressDao;
import com.cydetia.view.xuex.im.provider.MIMInfoProvider;
import com.cydetia.view.xuex.im.provider.impl.StrangeContactDao;
import com.cydetia.view.xuex.im.service.MIMInfoService;
import com.cydetia.view.xuex.login.model.MReturnWXUser;
import com.cydetia.view.xuex.main.provider.ProviderFactory;
import com.cydetia.view.xuex.other.cache.DJCacheUtil;
import com.cydetia.view.xuex.other.component.net.UrlUtil;

import io.rong.imlib.model.UserInfo;

public class MIMInfoServiceImpl extends BaseService implements MIMInfoService {

	public MIMInfoServiceImpl(Context context) {
		super(context);
	}

	@Override
	public void getMIMTokenInfo(final DataCallbackHandler<Void, Void, MReturnWXUser<MIMTokenInfo>> callback) {
		// The provider call runs in doBackground, and MAsyncTask hands its return value to
		// callback.
		new MAsyncTask<Void, Void, MReturnWXUser<MIMTokenInfo>>(callback) {
			@Override
			protected MReturnWXUser<MIMTokenInfo> doBackground(Void... params) {
				// A provider is taken from the factory on each call, using this service's context.
				MIMInfoProvider tokenInfoProvider = ProviderFactory.getIMInfoProvider(mContext);
				return tokenInfoProvider.getMIMTokenInfo();
			}
		}.execute();
	}

	@Override
	public void refreshMIMTokenInfo(final DataCallbackHandler<Void, Void, MReturnWXUser<MIMTokenInfo>> callback) {
		new MAsyncTask<Void, Void, MReturnWXUser<MIMTokenInfo>>(callback) {
			@Override
			protected MReturnWXUser<MIMTokenInfo> doBackground(Void... params) {
				MIMInfoProvider tokenInfoProvider = ProviderFactory.getIMInfoProvider(mContext);
				return tokenInfoProvider.refreshMIMTokenInfo();
			}
		}.execute();
	}

	@Override
	public void getIMPersonInfos(final String personID, final DataCallbackHandler<Void, Void, UserInfo> callback) {
		new MAsyncTask<Void, Void, UserInfo >(callback) {
			@Override
			protected UserInfo doBackground(Void... params) {
				// Reuses the synchronous lookup, so both paths check the address book, the local
				// table and the remote provider in the same order.
				return getIMPersonInfosSync(personID);
			}
		}.execute();
	}

	@Override
	public void getPersonInfos(final String personID, final DataCallbackHandler<Void, Void, MPersonBasic> callback) {
		new MAsyncTask<Void, Void, MPersonBasic>(callback) {
			@Override
			protected MPersonBasic doBackground(Void... params) {
				return ProviderFactory.getPersonProvider(mContext).findBasic(personID);
			}
		}.execute();
	}

	@Override
	public UserInfo getIMPersonInfosSync(String personID) {
		AddressDao dao = new AddressDao(mContext);
		// The lookup is limited to the cached logged-in person and community.
		MContactPerson contactPerson = dao.findOnePersonByUid(
				DJCacheUtil.readPersonID(), DJCacheUtil.readCommunityID(), personID);
		UserInfo userInfo = null;
		if (contactPerson != null) {
			// The avatar URL is built from pID and is not read from the contact record.
			userInfo = new UserInfo(IMUserUtil.convertPIDToIMUserID(contactPerson.getpID()),
					contactPerson.getpName(), Uri.parse(UrlUtil.getPersonAvatarUrl(contactPerson.getpID(), "1")));
		} else {
			StrangeContactDao strangeContactDao = new StrangeContactDao(mContext);
			// A local hit is returned without any remote call.
			userInfo = strangeContactDao.findUserByPid(DJCacheUtil.readPersonID(), personID);
			if (userInfo == null) {
				// This is a blocking remote request. A null result leaves userInfo null, and
				// nothing is cached.
				MPersonBasic mPersonBasic = ProviderFactory.getPersonProvider(mContext).findBasic(personID);
				if (mPersonBasic != null) {
					userInfo = new UserInfo(IMUserUtil.convertPIDToIMUserID(mPersonBasic.getpID()),
							mPersonBasic.getpName(), Uri.parse(UrlUtil.getPersonAvatarUrl(mPersonBasic.getpID(), "1")));
					// Caches the remote result under the logged-in person, so the next call for
					// this personID stops at the local table. The insert's result is ignored.
					strangeContactDao.insertToUser(DJCacheUtil.readPersonID(), userInfo);
				}
			}
		}
		return userInfo;
	}
}
