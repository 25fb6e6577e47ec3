package com.xm.ark.adcore.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import com.escalate.enmity.MainLooperWait;
import com.xm.ark.R;
import com.xm.ark.adcore.ad.view.CommonPullToRefreshWebView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Method;

/** The SDK's web page: the page's bridge calls reach its JS interface and are answered, each ad load to its own call. */
@RunWith(RobolectricTestRunner.class)
public class CommonWebViewActivityTest {

    /** What a page does through DSBridge: calls a bridged method by name; returns the script that answers the page. */
    static String callFromPage(WebView webView, String method, JSONObject data) throws Exception {
        return callFromPage(webView, method, data, "answer");
    }

    static String callFromPage(WebView webView, String method, JSONObject data, String callback) throws Exception {
        Object bridge = shadowOf(webView).getJavascriptInterface("_dsbridge");
        Method call = bridge.getClass().getMethod("call", String.class, String.class);
        call.setAccessible(true);
        call.invoke(bridge, method, new JSONObject().put("data", data).put("callback", callback).toString());
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(webView).getLastEvaluatedJavascript();
    }

    @Test
    public void aBridgeCallOfThePageIsAnswered() throws Exception {
        // the extras' names are hidden (all the same empty name), so the page's address is not given
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommonWebViewActivity.class);
        CommonWebViewActivity activity = Robolectric.buildActivity(CommonWebViewActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        WebView webView = ((CommonPullToRefreshWebView) activity.findViewById(R.id.webView)).getRefreshableView();

        String answer = callFromPage(webView, "isAppInstall", new JSONObject().put("", activity.getPackageName()));
        assertEquals("answer(\"{\\\"\\\":1}\",true)", answer);
    }

    @Test
    public void eachAdLoadOfThePageIsAnsweredToItsOwnCall() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommonWebViewActivity.class);
        CommonWebViewActivity activity = Robolectric.buildActivity(CommonWebViewActivity.class, intent).setup().get();
        WebView webView = ((CommonPullToRefreshWebView) activity.findViewById(R.id.webView)).getRefreshableView();
        JSONObject ad = new JSONObject().put("", "page-ad");

        // no ad network answers here: each load ends in a failure, told to the call that asked for it
        callFromPage(webView, "loadAdSdk", ad, "first");
        assertTrue(MainLooperWait.until(() -> String.valueOf(shadowOf(webView).getLastEvaluatedJavascript()).startsWith("first(")));
        callFromPage(webView, "loadAdSdk", ad, "second");
        assertTrue(MainLooperWait.until(() -> String.valueOf(shadowOf(webView).getLastEvaluatedJavascript()).startsWith("second(")));
    }
}
