/*
 * Bridges page script to the hosting screen. WebView calls these methods on a background thread,
 * so each one posts its work to the UI thread, where WebView navigation, finishing the Activity
 * and showing a Toast must run.
 */
package com.cydetia.view.xuex.other.component.webview.manager.impl;

import android.app.Activity;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.Toast;

/**
 * The "dj" object pages call: back through the page history (closing the screen at its start),
 * close the screen, show a short message.
 */
public class BasicDJJavascript {

    protected Activity activity;
    protected WebView webView;

    public BasicDJJavascript(Activity activity, WebView webView) {
        this.activity = activity;
        this.webView = webView;
    }

    @JavascriptInterface
    public void goBack() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // At the first page of the history, going back closes the screen instead, the same
                // way the back key behaves in WebActivity.
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    activity.finish();
                }
            }
        });
    }

    @JavascriptInterface
    public void closeWindow() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.finish();
            }
        });
    }

    @JavascriptInterface
    public void showToast(final String message) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
