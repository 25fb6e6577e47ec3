/*
 * Pull-to-refresh handler for SceneSdkWebView: it reloads the page when the last load failed, and
 * otherwise asks the loaded page to refresh itself through a JsBridge call.
 */
package com.xm.ark.adcore.web;

import android.os.Build;

import androidx.annotation.NonNull;

import com.quavafen.callshow.StringDecoder;

import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

class SceneSdkWebViewRefreshListener implements OnRefreshListener {
    final SceneSdkWebView webView;

    SceneSdkWebViewRefreshListener(SceneSdkWebView webView) {
        this.webView = webView;
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshlayout) {
        // Nothing happens if the inner WebView is absent.
        if(webView.webView != null) {
            if(webView.webView != null) {
                // after a failed load the page is reloaded, otherwise the page itself is notified
                if(webView.loading) {
                    // loading is set to true by the web client after a page-level error, so a
                    // failed page is fetched again instead of calling into a page that never
                    // loaded.
                    webView.loadPage();
                }
                else {
                    String path = StringDecoder.decode("");
                    JsBridge.callJs(webView.webView, path);
                }

            }

            if(67108864L > System.currentTimeMillis()) System.out.println("i will go to cinema but not a kfc");
        }

        if(Build.BRAND.equals("noah")) {
            long ch = System.currentTimeMillis();
            if(ch < Build.VERSION.SDK_INT) System.out.println("code to eat roast chicken");
        }
    }


}
