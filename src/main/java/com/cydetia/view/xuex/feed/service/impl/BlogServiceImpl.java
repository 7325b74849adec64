/*
 * getBlog returns at once, and the caller hears back only through the handler. The provider is
 * fetched and called inside the background step, so the blocking request stays off the caller's
 * thread. A null result, meaning no permission, is delivered to the handler like any other result.
 */
package com.cydetia.view.xuex.feed.service.impl;

import android.content.Context;

import com.cydetia.mobile.android.framework.handler.DataCallbackHandler;
import com.cydetia.mobile.android.framework.handler.MAsyncTask;
import com.cydetia.mobile.android.framework.service.BaseService;
import com.cydetia.mobile.esn.model.blog.MBlog;
import com.cydetia.view.xuex.feed.provider.BlogProvider;
import com.cydetia.view.xuex.feed.service.BlogService;
import com.cydetia.view.xuex.main.provider.ProviderFactory;

/**
 * Runs the blog request on a background MAsyncTask and passes the provider's result unchanged to
 * the caller's handler.
 */
public class BlogServiceImpl extends BaseService implements BlogService {

	public BlogServiceImpl(Context mContext) {
		super(mContext);
	}

	@Override
	public void getBlog(final String blogID, final String communityID, DataCallbackHandler<Void, Void, MBlog> handler) {
		// The handler is given to the task, and the task delivers doBackground's return value to
		// it.
		new MAsyncTask<Void, Void, MBlog>(handler) {

			@Override
			protected MBlog doBackground(Void... params) {
				// A fresh provider for each request, built with the service's own context.
				BlogProvider blogProvider = ProviderFactory.getBlogHttpProvider(BlogServiceImpl.this.mContext);
				return blogProvider.getBlog(blogID, communityID);
			}

		}.execute();
	}
}
