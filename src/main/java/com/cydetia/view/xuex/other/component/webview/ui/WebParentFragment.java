/*
 * Tab page that shows a web menu in a WebView created in onCreateView rather than from a layout.
 * initData picks the address, and processLogic sets up the view and loads that address. goBack
 * lets the host hand the back key to the page while it has history.
 */
package com.cydetia.view.xuex.other.component.webview.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.cydetia.view.xuex.app.model.PresetMenu;
import com.cydetia.view.xuex.main.base.BaseFragment;
import com.cydetia.view.xuex.other.component.webview.manager.impl.BasicDJJavascript;
import com.cydetia.view.xuex.other.component.webview.util.DefaultWebViewClient;

/**
 * Tab page that shows a web menu: loads the "web_url" argument, or the content of the
 * "presetMenu" argument, in a WebView built in code.
 */
public class WebParentFragment extends BaseFragment {

    protected WebView webView;
    protected String url;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        webView = new WebView(inflater.getContext());
        // The WebView is the whole page and is also kept in mView.
        mView = webView;
        return mView;
    }

    @Override
    protected int getContentView() {
        return 0;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        Bundle args = getArguments();
        if (args != null) {
            url = args.getString("web_url");
            Object menu = args.getSerializable("presetMenu");
            // An explicit "web_url" wins, and the preset menu content is used only when that URL
            // is null or empty; for example, arguments with web_url "" and a presetMenu load
            // menu.getContent().
            if (TextUtils.isEmpty(url) && menu instanceof PresetMenu) {
                url = ((PresetMenu) menu).getContent();
            }
        }
    }

    @Override
    protected void findView() {
    }

    @Override
    protected void setListener() {
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    @Override
    protected void processLogic() {
        webView.getSettings().setJavaScriptEnabled(true);
        // No progress bar and no listener, so links open in place and nothing shows while a page
        // loads.
        webView.setWebViewClient(new DefaultWebViewClient(webView, url, false, null, null, mContext));
        webView.addJavascriptInterface(new BasicDJJavascript(getActivity(), webView), "dj");
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    @Override
    protected void onClickEvent(View view) {
    }

    @Override
    public boolean goBack() {
        // Returns true when it stepped back in the page history, and false when the host should
        // handle back itself.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    @Override
    public String getPageID() {
        return "WebParent";
    }
}
