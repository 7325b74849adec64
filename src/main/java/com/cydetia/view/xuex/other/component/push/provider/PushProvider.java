/*
 * Declares the server calls that register or unregister a push device token, reporting failure by
 * throwing AppException.
 */
package com.cydetia.view.xuex.other.component.push.provider;

import com.cydetia.android.base.exception.AppException;

public interface PushProvider {
	
    /** 
     * 注册列表
     */
	public void addPushDevice(String deviceToken) throws AppException;
	
    /** 
     * 反注册列表
     */
	public void removePushDevice(String deviceToken) throws AppException;
}
