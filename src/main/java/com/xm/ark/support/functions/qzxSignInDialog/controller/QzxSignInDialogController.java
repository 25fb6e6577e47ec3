/*
 * Reports a sign-in statistics event and announces its progress as WheelEvent posts on the default
 * EventBus. requestQzxStatistics posts code 1 before the request starts. It then posts code 3 on a
 * successful response or code 2 on a Volley error, so subscribers can follow the request.
 * QzxSignInNetController does the network work, and a single lazily created instance of this class
 * holds it.
 */
package com.xm.ark.support.functions.qzxSignInDialog.controller;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.common.events.WheelEvent;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class QzxSignInDialogController {


    private static volatile QzxSignInDialogController instance;

    static {
        StringDecoder.decode("");
    }

    /**
     * Double-checked locking means only the first caller's context is used, and the net controller
     * receives that context's application context.
     */
    public static QzxSignInDialogController getIns(Context context) {
        if (instance == null) {
            synchronized (QzxSignInDialogController.class) {
                if (instance == null) {
                    instance = new QzxSignInDialogController(context);
                }
            }
        }
        return instance;
    }

    private QzxSignInNetController netController;

    private QzxSignInDialogController(Context ctx) {
        ctx.getApplicationContext();
        netController = new QzxSignInNetController(ctx.getApplicationContext());
    }


    public void  requestQzxStatistics(final String type, JSONObject dataJson){
        // Posted before the request is queued, so subscribers see it ahead of either result event.
        EventBus.getDefault().post(new WheelEvent(1));
        netController.sendStatistics(type, dataJson,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        EventBus.getDefault().post(new WheelEvent(3, null));
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        EventBus.getDefault().post(new WheelEvent(2));
                    }
                });
    }




}
