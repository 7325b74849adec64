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
 * 通知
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
		return JSONUtil.parseJSON(returnString, MNotificationAll.class);
	}

	@Override
	public MPageObject<MNotification> getSystemNotifications(Integer page, String communityId, Integer pageSize,
			Integer type) throws AppException {
		Map<String, Object> param = new HashMap<String, Object>();
		param.put("page", page);
		param.put("communityID", communityId);
		param.put("pageSize", pageSize);
		param.put("type", type);
		String returnString = requestGet(UrlUtil.getRequestUrl(mContext, "notification/system"), param);
		return JSONUtil.parseJSON(returnString, new TypeToken<MPageObject<MNotification>>() {
		}.getType());
	}

	@Override
	public MPageObject<MInviteNotification> getOperationNotifications(Integer page, String accessToken,
			Integer pageSize, Integer type) throws AppException {
		Map<String, Object> param = new HashMap<String, Object>();
		param.put("page", page);
		param.put("access_token", accessToken);
		param.put("pageSize", pageSize);
		param.put("type", type);
		String returnString = requestGet(UrlUtil.getRequestUrl(mContext, "notification/operation"), param);
		return JSONUtil.parseJSON(returnString, new TypeToken<MPageObject<MInviteNotification>>() {
		}.getType());
	}

	@Override
	public MPageObject<MNotification> getAtMeNotifications(Integer page, String accessToken, Integer pageSize,
			Integer type) throws AppException {
		Map<String, Object> param = new HashMap<String, Object>();
		param.put("page", page);
		param.put("access_token", accessToken);
		param.put("pageSize", pageSize);
		param.put("type", type);
		String returnString = requestGet(UrlUtil.getRequestUrl(mContext, "notification/atme"), param);
		return JSONUtil.parseJSON(returnString, new TypeToken<MPageObject<MNotification>>() {
		}.getType());
	}

	@Override
	public void handleInviteNotification(String communityId, String notificationId, Integer handelCode,
			String refuseReason) throws AppException {
		Map<String, Object> param = new HashMap<String, Object>();
		param.put("communityID", communityId);
		param.put("notificationID", notificationId);
		param.put("handelCode", handelCode);
		param.put("refuseReason", refuseReason);
		requestPost(UrlUtil.getRequestUrl(mContext, "notification/invite/handle"), param);
	}
}
