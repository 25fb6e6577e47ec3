package com.xm.ark.adcore.web;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.beans.wx.IWXPayCallBack;

import org.json.JSONException;
import org.json.JSONObject;

import wendu.dsbridge.CompletionHandler;

/**
 * Hands the result of a WeChat payment that a page asked for back to the page's script.
 */
class WeChatPayCallback implements IWXPayCallBack {
    private final SceneSdkBaseWebInterface webInterface;
    private final CompletionHandler handler;

    WeChatPayCallback(SceneSdkBaseWebInterface webInterface, CompletionHandler handler) {
        this.webInterface = webInterface;
        this.handler = handler;
    }

    private void complete(int status, String message) {
        if (handler == null) {
            return;
        }
        JSONObject result = new JSONObject();
        try {
            result.put(StringDecoder.decode(""), status);
            result.put(StringDecoder.decode(""), message);
        } catch (JSONException ignored) {
        }
        handler.complete(result.toString());
    }

    @Override
    public void paySuccess() {
        complete(1, StringDecoder.decode(""));
    }

    @Override
    public void payFail(int code, String msg) {
        complete(0, msg);
    }
}
