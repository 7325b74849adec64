/*
 * Single-method listener whose presence lets IDataCallback.handleError flag approval-invalid
 * errors.
 */
package com.cydetia.view.xuex.main.callback;

public interface IErrorCallback {
    public void approveInvalid();
}
