/*
 * Runnable that decrypts a payment order from the JSON params with AESUtils and hands it to the
 * IWeChatService obtained from ModuleService. It also passes a WeChatPayCallback built from the
 * same interface and CompletionHandler. If decryption throws, no payment starts and the handler
 * completes at once with a failure object.
 */
package com.xm.ark.adcore.web;

import android.os.Build;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.services.IWeChatService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.encode.AESUtils;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

import wendu.dsbridge.CompletionHandler;

public final class WeChatPayTask implements Runnable {
    public final SceneSdkBaseWebInterface webInterface;
    public final JSONObject params;
    public final CompletionHandler handler;

    @Override
    public final void run() {
        SceneSdkBaseWebInterface webInterface = this.webInterface;
        JSONObject params = this.params;
        CompletionHandler handler = this.handler;
        Objects.requireNonNull(webInterface);
        String decrypted;
        try {
            // optString yields an empty string for a missing key, and that empty string is passed
            // to decrypt as is.
            decrypted = AESUtils.decrypt(params.optString(StringDecoder.decode("")));
            StringDecoder.decode("");
        } catch (Exception e) {
            e.printStackTrace();
            // The failure reply puts 0 under one decoded key and a decoded message under another;
            // if building it throws, the partly filled object is still sent, so the caller always
            // gets a completion on this path.
            JSONObject result = new JSONObject();
            try {
                result.put(StringDecoder.decode(""), 0);
                result.put(StringDecoder.decode(""), StringDecoder.decode(""));
            } catch (JSONException e1) {
                e.printStackTrace();
            }
            handler.complete(result.toString());
            if (67108864 > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }
        // The callback receives the same handler, so on this path the reply to the caller comes
        // from the callback rather than from this task.
        ModuleService.getService(IWeChatService.class).pay(webInterface.mContext, decrypted, new WeChatPayCallback(webInterface, handler));
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    public WeChatPayTask(SceneSdkBaseWebInterface webInterface, JSONObject params, CompletionHandler handler) {
        this.webInterface = webInterface;
        this.params = params;
        this.handler = handler;
    }
}
