/*
 * Payment service that only passes the context to BaseService; its PaymentService interface
 * declares nothing.
 */
package com.cydetia.view.xuex.pay.service.impl;

import android.content.Context;

import com.cydetia.mobile.android.framework.service.BaseService;
import com.cydetia.view.xuex.pay.service.PaymentService;

public class PaymentServiceImpl extends BaseService implements PaymentService {

	public PaymentServiceImpl(Context mContext) {
		super(mContext);
	}
}
