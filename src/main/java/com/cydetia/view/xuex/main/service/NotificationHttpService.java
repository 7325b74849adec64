/*
 * Declares the asynchronous notification calls for one community. None returns a value; each
 * result reaches the DataCallbackHandler's third type parameter, so callers get an
 * MNotificationAll summary, paged MPageObject lists, or nothing for an invite reply. The three
 * list calls share the isHistory, page and count arguments.
 */
package com.cydetia.view.xuex.main.service;

import com.cydetia.mobile.android.framework.handler.DataCallbackHandler;
import com.cydetia.mobile.esn.model.common.MPageObject;
import com.cydetia.mobile.esn.model.notification.MInviteNotification;
import com.cydetia.mobile.esn.model.notification.MNotification;
import com.cydetia.mobile.esn.model.notification.MNotificationAll;

/**
 * 通知服务
 */
public interface NotificationHttpService {

	public void getAllNotifications(String communityID, DataCallbackHandler<Void, Void, MNotificationAll> handler);

	public void getAtMeNotifications(Integer isHistory, String communityID, Integer page, Integer count,
			DataCallbackHandler<Void, Void, MPageObject<MNotification>> handler);

	public void getOperationNotifications(Integer isHistory, String communityID, Integer page, Integer count,
			DataCallbackHandler<Void, Void, MPageObject<MInviteNotification>> handler);

	public void getSystemNotifications(Integer isHistory, String communityID, Integer page, Integer count,
			DataCallbackHandler<Void, Void, MPageObject<MNotification>> handler);

	/**
	 * The Void result type means only success or failure of the invite reply reaches the handler.
	 */
	public void handleInviteNotification(String inviteNotificationID, String result, Integer type,
			String communityID, DataCallbackHandler<Void, Void, Void> handler);
}
