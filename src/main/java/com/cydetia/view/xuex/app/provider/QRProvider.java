package com.cydetia.view.xuex.app.provider;

import com.cydetia.mobile.esn.model.command.MCommand;
import com.cydetia.mobile.esn.model.common.MReturnData;

/**
 * Sends scanned QR content to the server, which answers with the command it stands for.
 */
public interface QRProvider {

	MReturnData<MCommand> processQRCode(String content);
}
