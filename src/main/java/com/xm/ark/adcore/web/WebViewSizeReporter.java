/*
 * Runnable that tells a web page the size of its native container in dp. It writes a fixed type
 * code and the width into params. If the container already has a height, it sends params to the
 * page through loadUrl. Otherwise it installs a SceneLayoutChangeListener carrying the same
 * arguments, which reports once layout gives the container a size.
 */
package com.xm.ark.adcore.web;

import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.utils.graphics.PxUtils;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public final class WebViewSizeReporter implements Runnable {
    public final SceneSdkBaseWebInterfaceOwner listener;
    public final JSONObject params;
    public final int widthPx;
    public final ViewGroup container;
    public final String data;
    public final WebView webView;

    @Override
    public final void run() {
        SceneSdkBaseWebInterfaceOwner listener = this.listener;
        JSONObject params = this.params;
        int widthPx = this.widthPx;
        ViewGroup container = this.container;
        String data = this.data;
        WebView webView = this.webView;
        Objects.requireNonNull(listener);
        try {
            // The fixed value 9 and the dp width go in first, so the params handed to a deferred
            // listener already hold them.
            params.put(StringDecoder.decode(""), 9);
            params.put(StringDecoder.decode(""), PxUtils.px2dip(widthPx));
            int height = container.getHeight();
            if (height <= 0) {
                StringDecoder.decode("");
                StringDecoder.decode("");
                // Not laid out yet: report once the container gets a size
                SceneLayoutChangeListener layoutListener = new SceneLayoutChangeListener(listener, widthPx, params, data, webView, container);
                // The container's tag holds its one pending layout listener: any previous one is
                // removed before the new one is stored and added, so repeated runs before layout
                // leave a single listener.
                Object tag = container.getTag();
                if (tag instanceof View.OnLayoutChangeListener) {
                    container.removeOnLayoutChangeListener((View.OnLayoutChangeListener) tag);
                }
                container.setTag(layoutListener);
                container.addOnLayoutChangeListener(layoutListener);
            } else {
                params.put(StringDecoder.decode(""), PxUtils.px2dip(height));
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
                // With no web view the height is still written into params, but nothing is sent.
                if (webView != null) {
                    // The command wraps the serialized params between two decoded constants before
                    // loadUrl delivers it to the page.
                    String url = StringDecoder.decode("")
                            + params.toString() + StringDecoder.decode("");
                    webView.loadUrl(url);
                    SensorsDataAutoTrackHelper.loadUrl2(webView, url);
                }
            }
        } catch (JSONException e) {}
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    public WebViewSizeReporter(SceneSdkBaseWebInterfaceOwner listener, JSONObject params, int widthPx, ViewGroup container,
            String data, WebView webView) {
        this.listener = listener;
        this.params = params;
        this.widthPx = widthPx;
        this.container = container;
        this.data = data;
        this.webView = webView;
    }
}
