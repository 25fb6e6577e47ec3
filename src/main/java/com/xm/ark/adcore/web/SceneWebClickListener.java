/*
 * Click handler that reloads the SceneSdkWebView page and then passes the clicked view to
 * SensorsDataAutoTrackHelper for click tracking.
 */
package com.xm.ark.adcore.web;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public final class SceneWebClickListener implements View.OnClickListener {
    public final SceneSdkWebView webView;

    public SceneWebClickListener(SceneSdkWebView webView) {
        this.webView = webView;
    }

    @Override
    public final void onClick(View v) {
        webView.loadPage();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
