package com.xm.ark.adcore.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.LayoutInflater;
import android.webkit.WebView;

import com.xm.ark.R;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Method;

import org.greenrobot.eventbus.EventBus;

import unnamed.StringEvent;

/** The SDK's web view (a main-screen tab's page) loads its address, answers the page's bridge calls and loads again for a new user. */
@RunWith(RobolectricTestRunner.class)
public class SceneSdkWebViewTest {

    @Test
    public void thePageLoadsAndItsBridgeCallIsAnswered() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SceneSdkWebView view = (SceneSdkWebView) LayoutInflater.from(activity).inflate(R.layout.scenesdk_fragment_web, null);
        activity.setContentView(view);
        view.initJsInterface();
        view.loadUrl("http://localhost/tab.html", false);
        shadowOf(Looper.getMainLooper()).idle();
        WebView webView = view.getWebView();
        assertEquals("http://localhost/tab.html", shadowOf(webView).getLastLoadedUrl());

        String answer = CommonWebViewActivityTest.callFromPage(webView, "getNetType", new JSONObject());
        assertTrue(answer, answer.startsWith("answer("));

        // the user id changed: the page is loaded again
        webView.loadUrl("about:blank");
        EventBus.getDefault().post(new StringEvent());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("http://localhost/tab.html", shadowOf(webView).getLastLoadedUrl());
    }
}
