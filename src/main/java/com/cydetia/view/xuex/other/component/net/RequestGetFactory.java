/*
 * Supplies RequestGet as the IRequestMethod for GET requests, creating a fresh instance on every
 * produce call.
 */
package com.cydetia.view.xuex.other.component.net;

import com.cydetia.view.xuex.other.component.net.impl.RequestGet;

public class RequestGetFactory implements RequestProvider {
	@Override
	public IRequestMethod produce() {
		return new RequestGet();
	}
}
