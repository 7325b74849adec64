/*
 * Posts scanned QR content to the qrcode/process endpoint as a single "content" parameter, then
 * parses the blocking reply into MReturnData wrapping the MCommand it stands for.
 */
package com.cydetia.view.xuex.app.provider.impl;

import android.content.Context;

import com.cydetia.android.base.util.JSONUtil;
import com.cydetia.mobile.android.framework.provider.BaseHttpProvider;
import com.cydetia.mobile.esn.model.command.MCommand;
import com.cydetia.mobile.esn.model.common.MReturnData;
import com.cydetia.view.xuex.app.provider.QRProvider;
import com.cydetia.view.xuex.other.component.net.UrlUtil;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.Map;

public class QRProviderImpl extends BaseHttpProvider implements QRProvider {

	public QRProviderImpl(Context mContext) {
		super(mContext);
	}

	@Override
	public MReturnData<MCommand> processQRCode(String content) {
		Map<String, Object> param = new HashMap<String, Object>();
		param.put("content", content);
		String json = requestPost(UrlUtil.getRequestUrl(mContext, "qrcode/process"), param);
		// The anonymous TypeToken subclass keeps the generic argument at runtime, so the parser
		// receives the full nested MReturnData<MCommand> type rather than the raw class.
		return JSONUtil.parseJSON(json, new TypeToken<MReturnData<MCommand>>() {
		}.getType());
	}
}
