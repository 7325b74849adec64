/*
 * Upload outcome listener with one success hook and three failure hooks that also receive the
 * request params.
 */
package com.cydetia.view.xuex.main.callback;

public interface IFileUploadCallback {

    public void onSuccess(Object obj, boolean isSimpleUpLoad);

    public void onLocaleError(Object params, String obj, boolean firstInstall);

    public void onNoNetwork(Object params, String obj, boolean firstInstall);

    public void onUploadError(Object params, Object obj, boolean firstInstall);
}
