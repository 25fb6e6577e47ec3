package com.xm.ark.adcore.ad.controller;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.net.NetSeverUtils;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AdRequest;

/**
 * The ad module's account calls to the server (channel, account-cancel state, logout), and the entry of
 * the auto-strategy request queue ({@link #getInstance()}).
 */
public class AdController extends AdNetController {
    private static volatile AdController instance;
    private static final AdController QUEUE = new AdController(null);

    private String channel;
    private boolean cancelAccount;
    private boolean canCancel;
    private long cancelTime;

    protected AdController(Context context) {
        super(context);
    }

    /** The request queue side (a controller without a context). */
    public static AdController getInstance() {
        return QUEUE;
    }

    public static AdController getInstance(Context context) {
        if (instance == null) {
            synchronized (AdController.class) {
                if (instance == null) {
                    instance = new AdController(context == null ? null : context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    public static AdController create(Context context) {
        return new AdController(context == null ? null : context.getApplicationContext());
    }

    public void submit(AdRequest request) {
        AdRequestController.getInstance().submit(request);
    }

    public void handleResult(AdRequest request) {
        AdRequestController.getInstance().handleResult(request);
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getChannel() {
        return channel;
    }

    /** Keeps the account-cancel state that the activation answer gave. */
    public void setCancelState(boolean cancel, boolean canCancel, long timestamp) {
        this.cancelAccount = cancel;
        this.canCancel = canCancel;
        this.cancelTime = timestamp;
    }

    public boolean isCancelAccount() {
        return cancelAccount;
    }

    public boolean isCanCancel() {
        return canCancel;
    }

    public long getCancelTime() {
        return cancelTime;
    }

    /** Tells the server that the user cancelled the account. */
    public void requestLogout(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        String url = NetSeverUtils.getUrl(NetSeverUtils.getHost2(), getFunName(), StringDecoder.decode(""));
        JSONObject json = new JSONObject();
        try {
            json.put(StringDecoder.decode(""), channel);
        } catch (JSONException ignored) {
        }
        requestBuilder().Url(url)
                .Json(json)
                .Success(listener)
                .Fail(errorListener)
                .Method(Request.Method.POST)
                .build().request();
    }
}
