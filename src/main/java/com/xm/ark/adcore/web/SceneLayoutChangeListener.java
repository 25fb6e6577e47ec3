/*
 * Reports a view's height back to a web page once. When the observed view is laid out taller than
 * 50 px and index is positive, it writes the height in dp into the shared JSON, wraps that JSON
 * into a URL and loads it into the web view. It then removes whichever listener is stored as the
 * container's tag. If the owning web interface is destroyed, it does nothing and stays registered.
 */
package com.xm.ark.adcore.web;

import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.utils.graphics.PxUtils;

import org.json.JSONException;
import org.json.JSONObject;

class SceneLayoutChangeListener implements View.OnLayoutChangeListener {

    final SceneSdkBaseWebInterfaceOwner owner;
    final int index;
    final JSONObject json;
    final String extra;
    final WebView webView;
    final ViewGroup container;

    SceneLayoutChangeListener(SceneSdkBaseWebInterfaceOwner owner, int index, JSONObject json, String extra, WebView webView, ViewGroup container) {
        this.owner = owner;
        this.index = index;
        this.json = json;
        this.extra = extra;
        this.webView = webView;
        this.container = container;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Checked first so that no page load is attempted after the interface has been destroyed.
        if(owner.webInterface.isDestory) {
            if(System.currentTimeMillis() < Build.VERSION.SDK_INT) System.out.println("i am a java");
            return;
        }

        int vh = v.getHeight();
        // Both conditions must hold; for example, index 0 or a height of 50 px skips everything,
        // including removal, so the listener waits for a later layout.
        if(index > 0 && vh > 50) {
            try {
                // The height is converted from px to dp before it is stored, and this changes the
                // JSON object that the caller passed in.
                json.put(StringDecoder.decode(""), PxUtils.px2dip(vh));

                String DEBUG = StringDecoder.decode("");
                String SCENE = StringDecoder.decode("");
                String ACTION = StringDecoder.decode("");
                String TAG = StringDecoder.decode("");

                if(webView != null) {
                    String url = StringDecoder.decode("") + json.toString() + StringDecoder.decode("");
                    webView.loadUrl(url);
                    SensorsDataAutoTrackHelper.loadUrl2(webView, url);
                }
            }
            catch (JSONException e) {
                // A failed put is only logged, and the listener is still removed below.
                e.printStackTrace();
            }

            // the listener registered itself as the container's tag; detach it after the first report
            Object listener = container.getTag();
            // Only a tag that is an OnLayoutChangeListener is removed, and clearing the tag stops
            // a later layout from removing it a second time.
            if(listener instanceof View.OnLayoutChangeListener) {
                container.removeOnLayoutChangeListener((View.OnLayoutChangeListener)listener);
                container.setTag(null);
            }
        }

        if(System.currentTimeMillis() < Build.VERSION.SDK_INT) System.out.println("i am a java");
    }

}
