package com.xm.ark.deviceActivate.controller;

import com.android.volley.Response;
import com.quavafen.callshow.StringDecoder;

import org.json.JSONObject;

import unnamed.FingerprintManager;

/**
 * 拿到同盾指纹（或等待超时）后，带上指纹发出激活上报
 */
public class ActivateUploadCallback implements FingerprintManager.FingerprintCallback {

    private final DeviceActivateNetController controller;
    private final JSONObject params;
    private final Response.Listener<JSONObject> listener;
    private final Response.ErrorListener errorListener;

    public ActivateUploadCallback(DeviceActivateNetController controller, JSONObject params,
                                  Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        this.controller = controller;
        this.params = params;
        this.listener = listener;
        this.errorListener = errorListener;
    }

    @Override
    public void onResult(String fingerprint) {
        try {
            if (fingerprint != null && !fingerprint.isEmpty()) {
                params.put(StringDecoder.decode(""), fingerprint);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        controller.upload(params, listener, errorListener);
    }
}
