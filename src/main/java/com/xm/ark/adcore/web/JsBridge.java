package com.xm.ark.adcore.web;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

import unnamed.WebNotifyEvent;

/**
 * The SDK's web view helpers: settings, calls into the page's script, loading a page with posted
 * parameters, deep links out of the page, and the page messages.
 */
final class JsBridge {

    private JsBridge() {
    }

    @SuppressLint("SetJavaScriptEnabled")
    static void initWebView(Context context, WebView webView, boolean debug) {
        if (webView == null) {
            return;
        }
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setAllowFileAccess(false);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setMediaPlaybackRequiresUserGesture(false);
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        WebView.setWebContentsDebuggingEnabled(debug);
    }

    /** Runs a script in the page (nothing for an empty script). */
    static void callJs(WebView webView, String script) {
        evaluateJs(webView, script);
    }

    static void evaluateJs(WebView webView, String script) {
        if (webView == null || TextUtils.isEmpty(script)) {
            return;
        }
        webView.evaluateJavascript(script, null);
    }

    /** {@code function('key','value')}. */
    static String buildJsCall(String function, String key, String value) {
        if (TextUtils.isEmpty(function)) {
            return "";
        }
        return function + "(" + JSONObject.quote(key) + "," + JSONObject.quote(value) + ")";
    }

    /** {@code function('action', params)}: params is a JSON text, passed as it is when it is JSON. */
    static String buildMessage(String function, String action, String params) {
        if (TextUtils.isEmpty(function)) {
            return "";
        }
        String arg = params == null ? "null" : (params.trim().startsWith("{") ? params : JSONObject.quote(params));
        return function + "(" + JSONObject.quote(action) + "," + arg + ")";
    }

    static void destroyWebView(WebView webView) {
        if (webView == null) {
            return;
        }
        webView.stopLoading();
        if (webView.getParent() instanceof ViewGroup) {
            ((ViewGroup) webView.getParent()).removeView(webView);
        }
        webView.removeAllViews();
        webView.destroy();
    }

    /**
     * Opens a link that is no web page (an app's scheme, a market or a phone link) with the app that
     * handles it; true when the link was taken out of the page.
     */
    static boolean interceptUrl(Context context, String url) {
        if (context == null || TextUtils.isEmpty(url)) {
            return false;
        }
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        if (scheme == null || "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)
                || "file".equalsIgnoreCase(scheme) || "about".equalsIgnoreCase(scheme) || "javascript".equalsIgnoreCase(scheme)) {
            return false;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException ignored) {
            // no app takes the link: it stays out of the page
        }
        return true;
    }

    /** Loads the page with the parameters posted as its JSON body. */
    static void postUrl(WebView webView, String url, JSONObject params) {
        if (webView == null || TextUtils.isEmpty(url)) {
            return;
        }
        byte[] body = (params == null ? "{}" : params.toString()).getBytes(StandardCharsets.UTF_8);
        webView.postUrl(url, body);
    }

    static void loadUrlWithParams(WebView webView, String url, JSONObject params) {
        postUrl(webView, url, params);
    }

    static void loadWithParams(WebView webView, String url, JSONObject params) {
        postUrl(webView, url, params);
    }

    /** Tells the open pages which page (by its unique flag) takes the next messages. */
    static void postNotifyEvent(int what, String uniqueFlag) {
        EventBus.getDefault().post(new WebNotifyEvent(what, uniqueFlag));
    }

    static void notifyFlag(int what, String uniqueFlag) {
        postNotifyEvent(what, uniqueFlag);
    }
}
