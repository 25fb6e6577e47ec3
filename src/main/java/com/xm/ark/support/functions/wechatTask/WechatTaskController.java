/*
 * Fetches a WeChat task from the server and opens the mini program it names. getIns gives out one
 * shared instance built on the application context. getAndExecWxTask asks WechatTaskNetController
 * for the task; on success it builds a signed request header, joins it with two fields of the
 * response into the launch path, and calls WechatUtils.launchMiniProgram with the release type. A
 * failed request reaches the error listener, and no launch follows.
 */
package com.xm.ark.support.functions.wechatTask;

import android.content.Context;
import android.os.Build;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.net.NetSeverUtils;
import com.xm.ark.base.net.SecureVerifier;
import com.xm.ark.encode.EncodeUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class WechatTaskController {
    /**
     * Volatile so that, under double-checked locking, other threads never see a partly built
     * instance.
     */
    private static volatile WechatTaskController    sharedInstance = null;
    private final           WechatTaskNetController netController;
    /**
     * Holds the application context, so the shared instance does not keep an activity alive.
     */
    private                 Context                 appContext;

    public WechatTaskController(Context context) {
        this.appContext = context.getApplicationContext();
        this.netController = new WechatTaskNetController(appContext);
    }

    /**
     * The context is used only on the first call; later calls return the existing instance and
     * ignore their argument.
     */
    public static WechatTaskController getIns(Context context) {
        if (sharedInstance == null) {
            synchronized (WechatTaskController.class) {
                if (sharedInstance == null) {
                    sharedInstance = new WechatTaskController(context);
                }
            }
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return sharedInstance;
    }

    /**
     * The gold value is passed as given into the request path; the result comes back through the
     * two listeners below.
     */
    public void getAndExecWxTask(String gold) {
        netController.requestWxTask(gold,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        // optString returns an empty string for a missing key, and
                        // launchMiniProgram then returns without launching.
                        String packageId = response.optString(StringDecoder.decode(""));
                        try {
                            JSONObject phead = NetSeverUtils.getPheadJson(appContext);
                            // The current time is added before signing, so the signature covers
                            // it.
                            phead.put(StringDecoder.decode(""), System.currentTimeMillis());
                            String signContent = EncodeUtils.signJson(phead);
                            // The signature is added after signJson has run, so it is not part of
                            // the content that was signed.
                            phead.put(StringDecoder.decode(""), signContent);
                            SecureVerifier.SecureVerifyAdHead(phead);
                            String pheadText = phead.toString();
                            // The path is a response field, a separator, the header JSON text,
                            // another separator and a second response field, joined in that order.
                            String promoInfo = response.optString(StringDecoder.decode(""))
                                    + StringDecoder.decode("") + pheadText
                                    + StringDecoder.decode("") + response.optString(StringDecoder.decode(""));
                            WechatUtils.launchMiniProgram(appContext, packageId, promoInfo, true);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("code to eat roast chicken");
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        if (67108864L > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                    }
                });
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }
}
