/*
 * Abstract result callback with four outcome hooks, each given a firstInstall flag. handleError
 * returns true only when an IErrorCallback was passed in and the data is an MError with code 1003.
 * It never calls approveInvalid itself, so the caller must act on the flag.
 */
package com.cydetia.view.xuex.main.callback;

import com.cydetia.mobile.esn.model.common.MError;

public abstract class IDataCallback {
    private IErrorCallback mIErrorCallback;

    /**
     * 传入错误回调时，handleError 会识别审核失效的错误
     * 
     * @param callback
     */
    public IDataCallback(IErrorCallback callback) {
        mIErrorCallback = callback;
    }

    /**
     * 不传入错误回调时，handleError 始终返回 false
     */
    public IDataCallback() {

    }

    public abstract void onSuccess(Object data, boolean firstInstall);

    public abstract void onRequestError(Object data, boolean firstInstall);

    public abstract void onNoNetwork(String data, boolean firstInstall);

    public abstract void onLocaleError(String data, boolean firstInstall);

    public boolean handleError(Object data, boolean firstInstall) {
        boolean isApproveInvalid = false;
        if (data != null && data instanceof MError) {
            MError error = (MError) data;
            // 1003: 审核失效
            if (mIErrorCallback != null && error.getErrorCode() != null
                    && 1003 == error.getErrorCode().intValue()) {
                isApproveInvalid = true;
            }
        }
        return isApproveInvalid;
    }
}
