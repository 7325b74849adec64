/*
 * Fetches and acts on a community's notifications by wrapping each NotificationHttpProvider call
 * in its own MAsyncTask. Every method looks the provider up from ProviderFactory inside
 * doBackground, passes its arguments through unchanged, and returns the provider's result to the
 * task built around the caller's handler. The three paged list methods share the same isHistory,
 * page and count inputs; the invite handler alone sends an answer back and yields no data.
 */
package com.cydetia.view.xuex.main.service.impl;

import android.content.Context;

import com.cydetia.mobile.android.framework.handler.DataCallbackHandler;
import com.cydetia.mobile.android.framework.handler.MAsyncTask;
import com.cydetia.mobile.android.framework.service.BaseService;
import com.cydetia.mobile.esn.model.common.MPageObject;
import com.cydetia.mobile.esn.model.notification.MInviteNotification;
import com.cydetia.mobile.esn.model.notification.MNotification;
import com.cydetia.mobile.esn.model.notification.MNotificationAll;
import com.cydetia.view.xuex.main.provider.NotificationHttpProvider;
import com.cydetia.view.xuex.main.provider.ProviderFactory;
import com.cydetia.view.xuex.main.service.NotificationHttpService;

public class NotificationHttpServiceImpl extends BaseService implements NotificationHttpService {

	public NotificationHttpServiceImpl(Context base) {
		super(base);
	}

	/**
	 * Returns the combined MNotificationAll for the community in one call, with no paging
	 * arguments.
	 */
	@Override
	public void getAllNotifications(final String communityID, DataCallbackHandler<Void, Void, MNotificationAll> handler) {
		new MAsyncTask<Void, Void, MNotificationAll>(handler) {

			@Override
			protected MNotificationAll doBackground(Void... params) {
				final NotificationHttpProvider provider = ProviderFactory
						.getNotificationHttpProvider(mContext);
				return provider.getAllNotifications(communityID);
			}
		}.execute();
	}

	/**
	 * isHistory, page and count are boxed Integers passed as they are, so a null reaches the
	 * provider untouched; no range check happens here.
	 */
	@Override
	public void getAtMeNotifications(final Integer isHistory,final String communityID, final Integer page, 
			final Integer count, 
			DataCallbackHandler<Void, Void, MPageObject<MNotification>> handler) {
		new MAsyncTask<Void, Void, MPageObject<MNotification>>(handler) {

			@Override
			protected MPageObject<MNotification> doBackground(Void... params) {
				final NotificationHttpProvider provider = ProviderFactory
						.getNotificationHttpProvider(mContext);
				return provider.getAtMeNotifications(isHistory,communityID,page,count);
			}

		}.execute();
	}

	/**
	 * Takes the same paging inputs as the at-me list, but its pages hold MInviteNotification
	 * rather than MNotification.
	 */
	@Override
	public void getOperationNotifications(final Integer isHistory,final String communityID, final Integer page, 
			final Integer count,
			DataCallbackHandler<Void, Void, MPageObject<MInviteNotification>> handler) {
		new MAsyncTask<Void, Void, MPageObject<MInviteNotification>>(handler) {

			@Override
			protected MPageObject<MInviteNotification> doBackground(Void... params) {
				final NotificationHttpProvider provider = ProviderFactory
						.getNotificationHttpProvider(mContext);
				return provider.getOperationNotifications(isHistory,communityID,page,count);
			}

		}.execute();
	}

	/**
	 * Identical in shape to getAtMeNotifications; only the provider method differs, and both share
	 * the MNotification page type.
	 */
	@Override
	public void getSystemNotifications(final Integer isHistory,final String communityID, final Integer page, 
			final Integer count,
			DataCallbackHandler<Void, Void, MPageObject<MNotification>> handler) {
		new MAsyncTask<Void, Void, MPageObject<MNotification>>(handler) {

			@Override
			protected MPageObject<MNotification> doBackground(Void... params) {
				final NotificationHttpProvider provider = ProviderFactory
						.getNotificationHttpProvider(mContext);
				return provider.getSystemNotifications(isHistory,communityID,page,count);
			}

		}.execute();
	}

	/**
	 * Sends the chosen result and type for one invite notification to the provider; whatever the
	 * provider call returns is not passed on.
	 */
	@Override
	public void handleInviteNotification(final String inviteNotificationID, final String result, final Integer type, 
			final String communityID,
			DataCallbackHandler<Void, Void, Void> handler) {
		new MAsyncTask<Void, Void, Void>(handler) {

			@Override
			protected Void doBackground(Void... params) {
				final NotificationHttpProvider provider = ProviderFactory
						.getNotificationHttpProvider(mContext);
				provider.handleInviteNotification(inviteNotificationID,result,type,communityID);
				// Returning null satisfies the Void type parameter, so the handler receives no
				// data from this call.
				return null;
			}

		}.execute();
	}

}
