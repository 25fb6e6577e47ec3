/*
 * Runs navigation for a SceneSdkWebView, tracks load failure in the view's loading field and
 * refuses pages that have SSL errors. Errors treated as page-level set loading to true, while
 * onPageStarted and each handled navigation set it back to false. shouldOverrideUrlLoading first
 * lets JsBridge claim the URL. Otherwise it builds navigator and request-header data and loads the
 * URL, either through JsBridge with those extras or directly with HTTP headers. Then it resets the
 * page-finished state, restarts the timeout and tells the listener.
 */
package com.xm.ark.adcore.web;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.core.AdCoreConfig;
import com.xm.ark.base.net.NetSeverUtils;

import java.util.HashMap;

import org.json.JSONObject;

class SceneSdkWebViewClient extends WebViewClient {

    final SceneSdkWebView webView;

    SceneSdkWebViewClient(SceneSdkWebView webView) {
        this.webView = webView;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        // A new page start clears the failure state set by the error callbacks, then restarts the
        // timeout.
        webView.loading = false;

        webView.startTimeoutRunnable(false);
        String DEBUG = webView.tag;
        String tag = StringDecoder.decode("");

        if(67108864L > System.currentTimeMillis()) System.out.println("i will go to cinema but not a kfc");
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);

        // The old-style callback acts only below API 23; from M onward the request-based overload
        // below handles errors, so a failure is not counted twice.
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            webView.loading = true;
            String DEBUG = webView.tag;
            String tag = StringDecoder.decode("");
        }

        if(Math.floorDiv(12, 10) < 0) System.out.println("no, I am going to eat launch");
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // Any SSL error cancels the load instead of proceeding.
        handler.cancel();

        if(System.currentTimeMillis() < Build.VERSION.SDK_INT) System.out.println("i am a java");
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // URLs that JsBridge handles are consumed here, with no load, timeout restart or listener
        // call.
        if(JsBridge.interceptUrl(webView.getContext(), url)) {
            if(System.currentTimeMillis() < Build.VERSION.SDK_INT) System.out.println("i am a java");
            return true;
        }

        webView.loading = false;

        try {
            JSONObject extras = new JSONObject();
            HashMap<String, String> headers = new HashMap<String, String>();

            // Each block stores the same data twice: as a JSON object in extras for the JsBridge
            // path, and as a string header for a plain load.
            if(webView.getNavigator() != null) {
                JSONObject navigatorJson = new JSONObject();
                navigatorJson.put(StringDecoder.decode(""), webView.getNavigator().getActivityEntrance());
                navigatorJson.put(StringDecoder.decode(""), webView.getNavigator().getActivitySource());
                extras.put(StringDecoder.decode(""), navigatorJson);
                headers.put(StringDecoder.decode(""), navigatorJson.toString());
            }


            if(webView.includeHead) {
                JSONObject pheadJson = NetSeverUtils.getPheadJson(webView.getContext());
                extras.put(StringDecoder.decode(""), pheadJson);
                headers.put(StringDecoder.decode(""), pheadJson.toString());

                extras.put(StringDecoder.decode(""), AdCoreConfig.buildRequestHeaders());
                // buildRequestHeaders is called once for each copy, so the two copies come from
                // separate calls.
                headers.put(StringDecoder.decode(""), AdCoreConfig.buildRequestHeaders().toString());
            }

            webView.cancelRetransmittion();
            if(webView.injectJs) {
                JsBridge.loadUrlWithParams(view, url, extras);
            }
            else {
                String json = extras.toString();
                // Headers are sent only when extras serialize to something other than the decoded
                // comparison string; otherwise the URL loads without headers.
                if(!TextUtils.isEmpty(json) && !json.equals(StringDecoder.decode(""))) {
                    String url2 = url;
                    view.loadUrl(url2, headers);
                    SensorsDataAutoTrackHelper.loadUrl2(view, url2, headers);
                }
                else {
                    String url3 = url;
                    view.loadUrl(url3);
                    SensorsDataAutoTrackHelper.loadUrl2(view, url3);
                }
            }

        }
        catch (Exception e) {}

        // Runs even when building or loading above threw, because the catch swallows every
        // exception; it marks the page unfinished and restarts the timeout.
        webView.setPageFinished(false);

        if(Build.BRAND.equals("")) {
            long ch = System.currentTimeMillis();
            if(ch < Build.VERSION.SDK_INT) System.out.println("code to eat roast chicken");
        }

        webView.startTimeoutRunnable(false);
        System.currentTimeMillis();

        if(Build.BRAND.equals("")) {
            long ch = System.currentTimeMillis();
            if(ch < Build.VERSION.SDK_INT) System.out.println("code to eat roast chicken");
        }

        if(webView.mListener != null) {
            webView.mListener.onLoadUrl(url);
        }

        if(67108864L > System.currentTimeMillis()) System.out.println("i will go to cinema but not a kfc");
        // The method returns true for every URL it loads itself, so the WebView never also runs
        // its own default navigation for that URL.
        return true;
    }

    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);

        // Only main-frame failures mark the page as failed; a failing subresource such as an image
        // leaves loading unchanged.
        if(request.isForMainFrame()) {
            webView.loading = true;
            String DEBUG = webView.tag;
            String tag = StringDecoder.decode("");
        }

        if(System.currentTimeMillis() < Build.VERSION.SDK_INT) System.out.println("i am a java");
    }
}
