/*
 * Callback form of PushProvider: the same add and remove calls, with results delivered to a
 * DataCallbackHandler instead of returned.
 */
package com.cydetia.view.xuex.other.component.push.service;

import com.cydetia.mobile.android.framework.handler.DataCallbackHandler;

public interface PushService {
	
    /** 
     * 注册列表
     */
	public void addPushDevice(String deviceToken, DataCallbackHandler<Void, Void, Void> handler);
	
    /** 
     * 反注册列表
     */
	public void removePushDevice(String deviceToken, DataCallbackHandler<Void, Void, Void> handler);
	
}
