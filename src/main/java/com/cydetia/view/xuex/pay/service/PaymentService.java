package com.cydetia.view.xuex.pay.service;

/**
 * Payments.
 */
public interface PaymentService {
}
