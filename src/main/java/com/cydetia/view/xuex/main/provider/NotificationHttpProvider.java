package com.cydetia.view.xuex.main.provider;

import com.cydetia.android.base.exception.AppException;
import com.cydetia.mobile.esn.model.common.MPageObject;
import com.cydetia.mobile.esn.model.notification.MInviteNotification;
import com.cydetia.mobile.esn.model.notification.MNotification;
import com.cydetia.mobile.esn.model.notification.MNotificationAll;

/**
 * 通知
 */
public interface NotificationHttpProvider {

    /**
     * 获取所有通知
     * 
     * @param communityId
     * @return
     * @throws AppException
     */
    public MNotificationAll getAllNotifications(String communityId) throws AppException;

    /**
     * 获取所有系统通知
     * 
     * @param page
     * @param communityId
     * @param pageSize
     * @param type
     * @return
     * @throws AppException
     */
    public MPageObject<MNotification> getSystemNotifications(Integer page, String communityId, Integer pageSize,Integer type)
            throws AppException;

    /**
     * 获取所有操作通知
     * 
     * @param page
     * @param accessToken
     * @param pageSize
     * @param type
     * @return
     * @throws AppException
     */
    public MPageObject<MInviteNotification> getOperationNotifications(Integer page, String accessToken, Integer pageSize,Integer type)
            throws AppException;

    /**
     * 获取所有@我通知
     * 
     * @param page
     * @param accessToken
     * @param pageSize
     * @param type
     * @return
     * @throws AppException
     */
    public MPageObject<MNotification> getAtMeNotifications(Integer page, String accessToken, Integer pageSize,Integer type)
            throws AppException;

    /**
     * 接受或忽略通知
     * 
     * @param communityId
     * @param notificationId
     * @param handelCode
     * @param refuseReason
     * @throws AppException
     */
    public void handleInviteNotification(String communityId, String notificationId, Integer handelCode, String refuseReason)
            throws AppException;

}
