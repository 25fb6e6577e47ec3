/*
 * WebViewClient that mirrors page lifecycle events into a CommonWebViewActivity's flags and takes
 * over navigation. Page starts clear the error and start flags, the two onReceivedError overloads
 * set hasError by platform level and frame, and a finished page gets a script carrying the global
 * params and originUrl. Overridden URLs go to JsBridge first; otherwise the client reloads them
 * itself with common params and the activity's extraJson attached.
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
import java.util.Iterator;
import java.util.Objects;

import org.json.JSONObject;

import unnamed.ErrorFormatter;

class CommonWebViewClient extends WebViewClient {

    final CommonWebViewActivity activity;

    CommonWebViewClient(CommonWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // Script injection is skipped when originUrl is null or empty; the activity's
        // page-finished hook below still runs.
        if (!TextUtils.isEmpty(activity.originUrl)) {
            // The script text is built from decoded constants around the global params string,
            // with one substring of it replaced by another, followed by originUrl.
            String javascriptUrl = ErrorFormatter.appendAndBuild("",
                    ErrorFormatter.builderOf(ErrorFormatter.appendAndBuild("",
                    ErrorFormatter.builderOf(ErrorFormatter.builderOf(ErrorFormatter.appendAndBuild("",
                    ErrorFormatter.builderOf(StringDecoder.decode("")
                    + AdCoreConfig.getGlobalParams().toString()
                    .replace(StringDecoder.decode(""),
                    StringDecoder.decode("")) + StringDecoder.decode(""))))
                    .append(StringDecoder.decode("")).append(activity.originUrl)
                    .append(StringDecoder.decode("")).toString()))));
            String javascriptCommand = StringDecoder.decode("") + javascriptUrl;
            view.loadUrl(javascriptCommand);
            SensorsDataAutoTrackHelper.loadUrl2(view, javascriptCommand);
        }
        activity.onPageFinished();
        StringDecoder.decode("");
        if (67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        // Resetting these at every page start keeps an error or ready state from the previous
        // navigation from carrying into this one; ActivityCleanupTask reads canStartWebView.
        activity.setHasError(false);
        activity.setEarlyError(false);
        activity.setCanStartWebView(false);
        activity.onPageFinished();
        StringDecoder.decode("");
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        activity.onPageFinished();
        StringDecoder.decode("");
        // From API 23 (M) the request-based overload below receives errors and sets hasError only
        // for main-frame requests, so this deprecated path sets it only on older platforms.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            activity.setHasError(true);
        }
        for (int i = 0; i < 10; i++) {
        }
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // Any SSL error cancels the load instead of proceeding, so a page with a certificate
        // problem is not shown.
        handler.cancel();
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        activity.onPageFinished();
        StringDecoder.decode("");
        CommonWebViewActivity.onOverrideUrl(activity, view, url);
        // When JsBridge consumes the URL, returning true stops the WebView from loading it, and
        // none of the flag resets below run.
        if (JsBridge.interceptUrl(activity, url)) {
            for (int i = 0; i < 10; i++) {
            }
            return true;
        }
        activity.setEarlyError(false);
        activity.setHasError(false);
        // Because the method returns true, the WebView never loads the URL by itself, so the
        // loadUrl calls in this block are the only load; if anything here throws, such as a
        // malformed extraJson, the navigation is dropped with only a stack trace.
        try {
            JSONObject jsonObject = new JSONObject();
            HashMap<String, String> extraHeaders = new HashMap<>();
            // With attachCommonHeaders set, the device head JSON (extended with the logout UI
            // style) and the global params each go into both jsonObject and extraHeaders under
            // decoded keys.
            if (activity.attachCommonHeaders) {
                JSONObject headJSON = NetSeverUtils.getPheadJson(activity.getApplicationContext());
                headJSON.put(StringDecoder.decode(""), AdCoreConfig.getLogoutUiStyle().toString());
                jsonObject.put(StringDecoder.decode(""), headJSON);
                extraHeaders.put(StringDecoder.decode(""), headJSON.toString());
                jsonObject.put(StringDecoder.decode(""), AdCoreConfig.getGlobalParams());
                extraHeaders.put(StringDecoder.decode(""), AdCoreConfig.getGlobalParams().toString());
                StringDecoder.decode("");
                String s2 = extraHeaders.get(StringDecoder.decode(""));
            }
            String customPageParams = activity.extraJson;
            // extraJson keys are copied in after the common entries, so a key present in both
            // replaces the common value; these keys are never added to extraHeaders.
            if (customPageParams != null && !TextUtils.isEmpty(customPageParams)) {
                JSONObject firstJSONObject = new JSONObject(activity.extraJson);
                Iterator<String> iterator = firstJSONObject.keys();
                while (iterator.hasNext()) {
                    String key = iterator.next();
                    jsonObject.put(key, firstJSONObject.get(key));
                }
            }
            if (activity.useJsBridge) {
                JsBridge.loadUrlWithParams(view, url, jsonObject);
            } else {
                String strUrlParams = jsonObject.toString();
                // Headers are attached only when the serialized jsonObject is non-empty and
                // differs from a decoded constant; the map sent holds only the common entries and
                // is empty when attachCommonHeaders is false.
                if (!TextUtils.isEmpty(strUrlParams) && !strUrlParams.equals(StringDecoder.decode(""))) {
                    view.loadUrl(url, extraHeaders);
                    SensorsDataAutoTrackHelper.loadUrl2(view, url, extraHeaders);
                } else {
                    view.loadUrl(url);
                    SensorsDataAutoTrackHelper.loadUrl2(view, url);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        activity.setHasShowNoNetView(false);
        Objects.requireNonNull(activity);
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        activity.setCanStartWebView(false);
        System.currentTimeMillis();
        Objects.requireNonNull(activity);
        if (67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return true;
    }

    @Override
    @TargetApi(Build.VERSION_CODES.M)
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
        activity.onPageFinished();
        StringDecoder.decode("");
        // Only main-frame failures mark the page as failed; errors from subresources such as
        // images or scripts leave hasError alone.
        if (request.isForMainFrame()) {
            activity.setHasError(true);
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }
}
