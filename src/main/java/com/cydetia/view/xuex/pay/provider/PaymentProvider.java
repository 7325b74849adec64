package com.cydetia.view.xuex.pay.provider;

/**
 * Payments.
 */
public interface PaymentProvider {
}
