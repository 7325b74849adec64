package com.cydetia.view.xuex.other.listener;

import android.content.Intent;

/**
 * 代理，特殊情况，在Fragment内部无法进行操作的，可以使用此方式
 *
 */
public interface StartActivityForResultDelegate {
    /**
     * 代理startActivityForResult
     *
     * @param intent      intent
     * @param requestCode requestCode
     */
    public void startActivityForResult(Intent intent, int requestCode);
}
