package com.cydetia.view.xuex.app.service;

import com.cydetia.mobile.android.framework.handler.DataCallbackHandler;
import com.cydetia.mobile.esn.model.command.MCommand;
import com.cydetia.mobile.esn.model.common.MReturnData;

/**
 * Turns scanned QR content into a command, reported through the handler.
 */
public interface QRService {

	void processQRCode(String content, DataCallbackHandler<Void, Void, MReturnData<MCommand>> handler);
}
