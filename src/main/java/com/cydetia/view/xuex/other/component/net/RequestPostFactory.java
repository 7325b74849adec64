/*
 * Supplies RequestPost as the IRequestMethod for POST requests, creating a fresh instance on every
 * produce call.
 */
package com.cydetia.view.xuex.other.component.net;

import com.cydetia.view.xuex.other.component.net.impl.RequestPost;

public class RequestPostFactory implements RequestProvider {
	@Override
	public IRequestMethod produce() {
		return new RequestPost();
	}
}
