/*
 * Decides where each link tapped in an app WebView goes, and shows an optional progress bar while
 * pages load. Web links load in place unless new-tab mode is on. Other schemes the WebView cannot
 * load are handed to the system as a view intent. The page start, finish and error callbacks
 * toggle the bar before deferring to the base class.
 */
package com.cydetia.view.xuex.other.component.webview.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

/**
 * WebViewClient of the app's web pages. With openNewTab, a link to another http(s) page than the
 * first one is handed to listener.onOpenUrlWithNewTab instead of loading in place; tel:, mailto:
 * and other non-web links go to the system. The optional progress bar shows while a page loads.
 */
public class DefaultWebViewClient extends WebViewClient {

    public interface IWebClientListener {
        void onOpenUrlWithNewTab(String url);

        void windowGoBack();
    }

    protected WebView webView;
    /**
     * The first page's address; a link equal to it loads in place even in new-tab mode.
     */
    protected String url;
    protected boolean openNewTab;
    protected IWebClientListener listener;
    protected ProgressBar progressBar;
    protected Context context;

    public DefaultWebViewClient(WebView webView, String url, boolean openNewTab, IWebClientListener listener,
            ProgressBar progressBar, Context context) {
        this.webView = webView;
        this.url = url;
        this.openNewTab = openNewTab;
        this.listener = listener;
        this.progressBar = progressBar;
        this.context = context;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String newUrl) {
        if (newUrl == null) {
            return false;
        }
        String lower = newUrl.toLowerCase();
        if (lower.startsWith("http://") || lower.startsWith("https://")) {
            if (openNewTab && listener != null && !newUrl.equals(url)) {
                listener.onOpenUrlWithNewTab(newUrl);
                return true;
            }
            return false;
        }
        if (lower.startsWith("about:") || lower.startsWith("file:") || lower.startsWith("javascript:")) {
            return false;
        }
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(newUrl));
            // NEW_TASK lets the intent start even when context is not an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // nothing handles this scheme
        }
        // Returns true even when nothing handled the scheme, so the WebView never tries to load it
        // itself.
        return true;
    }

    @Override
    public void onPageStarted(WebView view, String pageUrl, Bitmap favicon) {
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }
        super.onPageStarted(view, pageUrl, favicon);
    }

    @Override
    public void onPageFinished(WebView view, String pageUrl) {
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
        super.onPageFinished(view, pageUrl);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
        super.onReceivedError(view, errorCode, description, failingUrl);
    }
}
