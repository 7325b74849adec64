/*
 * Fetches a file's short chain for a community by handing the file and community IDs to the
 * FileProvider inside an MAsyncTask, whose result reaches the caller's handler instead of being
 * returned.
 */
package com.cydetia.view.xuex.main.service.impl;

import android.content.Context;

import com.cydetia.mobile.android.framework.handler.DataCallbackHandler;
import com.cydetia.mobile.android.framework.handler.MAsyncTask;
import com.cydetia.mobile.android.framework.service.BaseService;
import com.cydetia.mobile.esn.model.common.MReturnObject;
import com.cydetia.view.xuex.main.provider.FileProvider;
import com.cydetia.view.xuex.main.provider.ProviderFactory;
import com.cydetia.view.xuex.main.service.FileService;

public class FileServiceImpl extends BaseService implements FileService {

	public FileServiceImpl(Context base) {
		super(base);
	}

	@Override
	public void getFileShortChain(final String fileID,final String communityID,
			DataCallbackHandler<Void, Void, MReturnObject> handler) {
		// fileID and communityID are final because the anonymous task reads them; the handler goes
		// to the task's constructor instead.
		new MAsyncTask<Void, Void, MReturnObject>(handler) {

			@Override
			protected MReturnObject doBackground(Void... params) {
				final FileProvider provider = ProviderFactory
						.getFileProvider(mContext);
				return provider.getShortChain(fileID,communityID);
			}

		}.execute();
	}

}
