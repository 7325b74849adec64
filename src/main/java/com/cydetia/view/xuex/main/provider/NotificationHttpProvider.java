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
     * @param isHistory
     * @param communityID
     * @param page
     * @param count
     * @return
     * @throws AppException
     */
    public MPageObject<MNotification> getSystemNotifications(Integer isHistory, String communityID, Integer page,Integer count)
            throws AppException;

    /**
     * 获取所有操作通知
     * 
     * @param isHistory
     * @param communityID
     * @param page
     * @param count
     * @return
     * @throws AppException
     */
    public MPageObject<MInviteNotification> getOperationNotifications(Integer isHistory, String communityID, Integer page,Integer count)
            throws AppException;

    /**
     * 获取所有@我通知
     * 
     * @param isHistory
     * @param communityID
     * @param page
     * @param count
     * @return
     * @throws AppException
     */
    public MPageObject<MNotification> getAtMeNotifications(Integer isHistory, String communityID, Integer page,Integer count)
            throws AppException;

    /**
     * 接受或忽略通知
     * 
     * @param notificationID
     * @param refuseReason
     * @param handelCode
     * @param communityID
     * @throws AppException
     */
    public void handleInviteNotification(String notificationID, String refuseReason, Integer handelCode, String communityID)
            throws AppException;

}
