/*
 * Refreshes the locally stored member integral records for one community: the IntegralProvider's
 * paged result replaces the rows held for the current person in MemberIntegralDao, and the contact
 * cache is then cleared. The task's Void result carries no data to the handler.
 */
package com.cydetia.view.xuex.main.service.impl;

import android.content.Context;

import com.cydetia.mobile.android.framework.handler.DataCallbackHandler;
import com.cydetia.mobile.android.framework.handler.MAsyncTask;
import com.cydetia.mobile.android.framework.service.BaseService;
import com.cydetia.mobile.esn.model.common.MPageObject;
import com.cydetia.mobile.esn.model.personInfo.MMemberIntegral;
import com.cydetia.view.xuex.contact.util.ContactCacheUtil;
import com.cydetia.view.xuex.main.provider.IntegralProvider;
import com.cydetia.view.xuex.main.provider.ProviderFactory;
import com.cydetia.view.xuex.main.provider.impl.MemberIntegralDao;
import com.cydetia.view.xuex.main.service.IntegralService;
import com.cydetia.view.xuex.other.cache.DJCacheUtil;

import java.util.List;

public class IntegralServiceImpl extends BaseService implements IntegralService{
	
	public IntegralServiceImpl(Context base){
		super(base);
	}

	@Override
	public void getMemberIntegral(final String communityID,
			DataCallbackHandler<Void, Void, Void> handler) {
		new MAsyncTask<Void, Void, Void>(handler) {
			@Override
			protected Void doBackground(Void... params) {
				final IntegralProvider provider = ProviderFactory.getIntegralProvider(mContext);
				final MPageObject<MMemberIntegral> resp=provider.getMemberIntegral(communityID);
				MemberIntegralDao mMemberIntegralDao = new MemberIntegralDao(mContext);
				// Rows are deleted before the response is checked, so a null or empty response
				// leaves this person with no stored rows, while a response of three entries ends
				// as three inserted rows.
				mMemberIntegralDao.deleteAllMember(DJCacheUtil.readPersonID());
				if(resp != null && resp.getContent() != null && resp.getContent().size() > 0){
					List<MMemberIntegral> mMemberIntegrals = resp.getContent();
					for(MMemberIntegral mMemberIntegral:mMemberIntegrals){
						mMemberIntegralDao.insertToMember(DJCacheUtil.readPersonID(), mMemberIntegral);
					}
				}
				// Runs whether or not any rows were inserted, so cached contact data is dropped
				// after every refresh.
				ContactCacheUtil.clear();
				return null;
			}
		}.execute();
	}

}
