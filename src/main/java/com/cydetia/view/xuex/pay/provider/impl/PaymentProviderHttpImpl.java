/*
 * Payment provider that only passes the context to BaseHttpProvider and adds no methods of its
 * own.
 */
package com.cydetia.view.xuex.pay.provider.impl;

import android.content.Context;

import com.cydetia.mobile.android.framework.provider.BaseHttpProvider;
import com.cydetia.view.xuex.pay.provider.PaymentProvider;

public class PaymentProviderHttpImpl extends BaseHttpProvider implements PaymentProvider {

	public PaymentProviderHttpImpl(Context mContext) {
		super(mContext);
	}
}
