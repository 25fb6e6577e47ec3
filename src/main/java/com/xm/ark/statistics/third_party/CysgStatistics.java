/*
 * Sends one statistics event as a JSON POST through a Volley request queue. execUpload puts the
 * scene-ad service's request header, an identifier joined from product id and Android ID, the
 * caller's param object and the event id into a data object. It then nests that object beside two
 * zero-valued fields in an outer object and queues it for the URL that getUrl picks from the
 * service's test flag. Exceptions thrown while building or queuing the request are swallowed, so
 * they do not reach the caller.
 */
package com.xm.ark.statistics.third_party;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.net.NetWorker;
import com.xm.ark.base.services.IModuleSceneAdService;
import com.xm.ark.base.utils.device.Machine;

import org.json.JSONObject;

public class CysgStatistics extends BaseThirdPartyStatistics {
    private static final String TEST_URL = StringDecoder.decode("");
    private static final String OFFICIAL_URL = StringDecoder.decode("");

    @Override
    public void execUpload(Context context, String eventId, JSONObject param) {
        IModuleSceneAdService iModuleSceneAdService = getService();
        try {
            JSONObject sendJo = new JSONObject();
            JSONObject dataJO = new JSONObject();
            JSONObject requestHeader = iModuleSceneAdService.getRequestHeader();
            dataJO.put(StringDecoder.decode(""), requestHeader);
            dataJO.put(StringDecoder.decode("")
                    , iModuleSceneAdService.getPrdId() + StringDecoder.decode("") + Machine.getAndroidId(context));
            // param is changed in place, so the caller's JSONObject keeps these added keys after
            // the call.
            param.put(StringDecoder.decode(""), true);
            if (requestHeader != null) {
                param.put(StringDecoder.decode(""), requestHeader.optString(StringDecoder.decode("")));
            }
            dataJO.put(StringDecoder.decode(""), param);
            dataJO.put(StringDecoder.decode(""), eventId);
            sendJo.put(StringDecoder.decode(""), dataJO);
            sendJo.put(StringDecoder.decode(""), 0);
            sendJo.put(StringDecoder.decode(""), 0);
            RequestQueue requestQueue = NetWorker.getRequestQueue(context);
            // No response or error listener is passed, so the server's reply is not handled here.
            Request request = new JsonObjectRequest(com.android.volley.Request.Method.POST, getUrl(), sendJo, null, null);
            requestQueue.add(request);
        } catch (Exception e) {
            /*忽略统计上报异常*/
        } finally {
            for (int i = 0; i < 10; i++) {
            }
        }
    }

    /**
     * The service's test flag is read on every call rather than cached, so a change applies to the
     * next upload.
     */
    public String getUrl() {
        if (getService().isTest()) {
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return TEST_URL;
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return OFFICIAL_URL;
    }
}
