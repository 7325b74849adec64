/*
 * Sends scanned QR content to the QR provider inside an MAsyncTask built with the caller's
 * handler, so the call returns at once and the provider's MReturnData<MCommand> reaches the caller
 * only through that handler.
 */
package com.cydetia.view.xuex.app.service.impl;

import android.content.Context;

import com.cydetia.mobile.android.framework.handler.DataCallbackHandler;
import com.cydetia.mobile.android.framework.handler.MAsyncTask;
import com.cydetia.mobile.android.framework.service.BaseService;
import com.cydetia.mobile.esn.model.command.MCommand;
import com.cydetia.mobile.esn.model.common.MReturnData;
import com.cydetia.view.xuex.app.provider.QRProvider;
import com.cydetia.view.xuex.app.service.QRService;
import com.cydetia.view.xuex.main.provider.ProviderFactory;

public class QRServiceImpl extends BaseService implements QRService {

	public QRServiceImpl(Context mContext) {
		super(mContext);
	}

	@Override
	public void processQRCode(final String content, final DataCallbackHandler<Void, Void, MReturnData<MCommand>> handler) {
		// The provider is looked up inside doBackground rather than up front, and content goes to
		// it unchanged, null included.
		new MAsyncTask<Void, Void, MReturnData<MCommand>>(handler) {

			@Override
			protected MReturnData<MCommand> doBackground(Void... params) {
				QRProvider qrProvider = ProviderFactory.getQRProvider(QRServiceImpl.this.mContext);
				return qrProvider.processQRCode(content);
			}

		}.execute();
	
	}
}
