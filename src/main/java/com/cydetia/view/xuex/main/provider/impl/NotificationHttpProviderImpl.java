/*
 * Reads the notification lists and answers invitations over the base class's HTTP helpers. The
 * three paged lists (system, operation and @me) share one parameter builder and differ only in
 * path and element type. The "all" call parses its answer straight into MNotificationAll. Handling
 * an invitation posts four values and discards the answer.
 */
package com.cydetia.view.xuex.main.provider.impl;

import android.content.Context;

import com.cydetia.android.base.exception.AppException;
import com.cydetia.android.base.util.JSONUtil;
import com.cydetia.mobile.android.framework.provider.BaseHttpProvider;
import com.cydetia.mobile.esn.model.common.MPageObject;
import com.cydetia.mobile.esn.model.notification.MInviteNotification;
import com.cydetia.mobile.esn.model.notification.MNotification;
import com.cydetia.mobile.esn.model.notification.MNotificationAll;
import com.cydetia.view.xuex.main.provider.NotificationHttpProvider;
import com.cydetia.view.xuex.other.component.net.UrlUtil;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.Map;

/**
 * 通知. NotificationHttpServiceImpl hands these methods (isHistory, communityID, page, count) and
 * (notificationID, refuseReason, handelCode, communityID): each value is sent under its own name.
 */
public class NotificationHttpProviderImpl extends BaseHttpProvider implements NotificationHttpProvider {

	public NotificationHttpProviderImpl(Context mContext) {
		super(mContext);
	}

	@Override
	public MNotificationAll getAllNotifications(String communityId) throws AppException {
		Map<String, Object> param = new HashMap<String, Object>();
		param.put("communityID", communityId);
		String returnString = requestGet(UrlUtil.getRequestUrl(mContext, "notification/all"), param);
		// The answer is not generic, so a plain class is enough for parsing.
		return JSONUtil.parseJSON(returnString, MNotificationAll.class);
	}

	@Override
	public MPageObject<MNotification> getSystemNotifications(Integer isHistory, String communityID, Integer page,
			Integer count) throws AppException {
		// paged sends isHistory under the key "type" and count under "pageSize".
		Map<String, Object> param = paged(isHistory, communityID, page, count);
		String returnString = requestGet(UrlUtil.getRequestUrl(mContext, "notification/system"), param);
		return JSONUtil.parseJSON(returnString, new TypeToken<MPageObject<MNotification>>() {
		}.getType());
	}

	@Override
	public MPageObject<MInviteNotification> getOperationNotifications(Integer isHistory, String communityID,
			Integer page, Integer count) throws AppException {
		Map<String, Object> param = paged(isHistory, communityID, page, count);
		String returnString = requestGet(UrlUtil.getRequestUrl(mContext, "notification/operation"), param);
		// This list's elements are parsed as MInviteNotification, unlike the system and @me lists.
		return JSONUtil.parseJSON(returnString, new TypeToken<MPageObject<MInviteNotification>>() {
		}.getType());
	}

	@Override
	public MPageObject<MNotification> getAtMeNotifications(Integer isHistory, String communityID, Integer page,
			Integer count) throws AppException {
		Map<String, Object> param = paged(isHistory, communityID, page, count);
		String returnString = requestGet(UrlUtil.getRequestUrl(mContext, "notification/atme"), param);
		return JSONUtil.parseJSON(returnString, new TypeToken<MPageObject<MNotification>>() {
		}.getType());
	}

	@Override
	public void handleInviteNotification(String notificationID, String refuseReason, Integer handelCode,
			String communityID) throws AppException {
		Map<String, Object> param = new HashMap<String, Object>();
		param.put("communityID", communityID);
		param.put("notificationID", notificationID);
		// The key is sent exactly as "handelCode".
		param.put("handelCode", handelCode);
		param.put("refuseReason", refuseReason);
		// The response body is ignored; only an AppException from requestPost reports a failure.
		requestPost(UrlUtil.getRequestUrl(mContext, "notification/invite/handle"), param);
	}

	/** isHistory 1 asks for handled notifications, 0 for unhandled ones (the server's type). */
	private static Map<String, Object> paged(Integer isHistory, String communityID, Integer page, Integer count) {
		Map<String, Object> param = new HashMap<String, Object>();
		// For example, (0, "c1", 2, 20) sends type=0, communityID=c1, page=2 and pageSize=20.
		param.put("type", isHistory);
		param.put("communityID", communityID);
		param.put("page", page);
		param.put("pageSize", count);
		return param;
	}
}
