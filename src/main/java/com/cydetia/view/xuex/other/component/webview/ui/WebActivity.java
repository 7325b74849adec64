/*
 * Builds a web screen in code, stacking a centred title row, a progress spinner and a WebView
 * vertically. JavaScript is enabled, and DefaultWebViewClient shows the spinner while pages load.
 * The "dj" bridge lets pages go back, close the screen or show a toast. The back key walks the
 * page history before leaving the screen.
 */
package com.cydetia.view.xuex.other.component.webview.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cydetia.view.xuex.other.component.webview.manager.impl.BasicDJJavascript;
import com.cydetia.view.xuex.other.component.webview.util.DefaultWebViewClient;

/**
 * Shows the "title" extra and loads the "web_url" extra in a WebView.
 */
public class WebActivity extends Activity {

    protected WebView webView;
    protected TextView titleView;
    protected ProgressBar progressBar;

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String url = getIntent().getStringExtra("web_url");
        String title = getIntent().getStringExtra("title");

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        titleView = new TextView(this);
        titleView.setGravity(Gravity.CENTER);
        titleView.setPadding(0, 24, 0, 24);
        titleView.setText(title != null ? title : "");
        root.addView(titleView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        progressBar = new ProgressBar(this);
        root.addView(progressBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        webView = new WebView(this);
        // Height 0 with weight 1 makes the WebView take all the space left below the title and
        // spinner.
        root.addView(webView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);

        webView.getSettings().setJavaScriptEnabled(true);
        // No new tabs and no listener, so every http(s) link loads in this WebView; the spinner is
        // passed so it shows while each page loads.
        webView.setWebViewClient(new DefaultWebViewClient(webView, url, false, null, progressBar, this));
        webView.addJavascriptInterface(new BasicDJJavascript(this, webView), "dj");
        // Without a "web_url" extra nothing is loaded and the page stays blank.
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    @Override
    public void onBackPressed() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
