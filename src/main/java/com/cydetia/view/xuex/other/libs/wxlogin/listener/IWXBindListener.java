/*
 * Callback pair that reports a bind outcome as a string, or reports cancellation.
 */
package com.cydetia.view.xuex.other.libs.wxlogin.listener;

public interface IWXBindListener {
    public void onBinded(String bindResult);

    public void onCancel();
}
