/*
 * Stand-in for the SensorsData analytics SDK (not served by the registry): called members only.
 * The auto-track hooks that the SDK's build plugin injects: clicks become $AppClick events,
 * web view loads go on to the web view.
 */
package com.sensorsdata.analytics.android.sdk;

import android.content.DialogInterface;
import android.view.View;
import android.webkit.WebView;
import android.widget.ExpandableListView;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SensorsDataAutoTrackHelper {

    public static void trackViewOnClick(View view) {
        click(view == null ? null : view.getClass().getName(), view == null ? View.NO_ID : view.getId());
    }

    public static void trackDialog(DialogInterface dialog, int which) {
        click(dialog == null ? null : dialog.getClass().getName(), which);
    }

    public static void trackTabLayoutSelected(Object owner, Object tab) {
        click(tab == null ? null : tab.getClass().getName(), View.NO_ID);
    }

    public static void trackExpandableListViewOnGroupClick(ExpandableListView parent, View v, int groupPosition) {
        click(parent == null ? null : parent.getClass().getName(), groupPosition);
    }

    private static void click(String type, int id) {
        try {
            SensorsDataAPI.sharedInstance().track("$AppClick", new JSONObject().put("$element_type", type).put("$element_id", id));
        } catch (JSONException ignored) {
        }
    }

    public static void loadUrl2(WebView webView, String url) {
        webView.loadUrl(url);
    }

    public static void loadUrl2(WebView webView, String url, Map<String, String> headers) {
        webView.loadUrl(url, headers);
    }

    public static void loadDataWithBaseURL2(WebView webView, String baseUrl, String data, String mimeType, String encoding, String historyUrl) {
        webView.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl);
    }
}
