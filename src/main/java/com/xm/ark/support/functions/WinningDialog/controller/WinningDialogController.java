/*
 * Single shared entry point for two reward-doubling requests from the winning dialog. Each public
 * method posts a start event on the default EventBus and hands the request to a
 * WinningDialogNetController. The Volley callbacks later post a success or failure event, so
 * callers learn the outcome only by subscribing. The singleton owns one net controller built from
 * the application context.
 */
package com.xm.ark.support.functions.WinningDialog.controller;

import android.content.Context;
import android.os.Build;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.xm.ark.base.common.events.ThirdPartyDataEvent;
import com.xm.ark.base.common.events.WheelEvent;
import com.xm.ark.base.net.NetErrorHandler;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class WinningDialogController {
    /**
     * Volatile so that a thread skipping the lock in getIns sees a fully built instance, as
     * double-checked locking requires.
     */
    private static volatile WinningDialogController instance = null;
    private Context context;
    private final WinningDialogNetController netController;

    /**
     * Only the first call's context builds the instance; the context passed on every later call is
     * ignored.
     */
    public static WinningDialogController getIns(Context context) {
        if (instance == null) {
            synchronized (WinningDialogController.class) {
                if (instance == null) {
                    instance = new WinningDialogController(context);
                }
            }
        }
        if(Build.BRAND.equals("noah") && Build.VERSION.SDK_INT > System.currentTimeMillis()){
            System.out.println("code to eat roast chicken");
        }
        return instance;
    }

    private WinningDialogController(Context context) {
        // The application context is stored because the singleton outlives any Activity that might
        // be passed in.
        this.context = context.getApplicationContext();
        netController = new WinningDialogNetController(this.context);
    }

    public void requestWheelCoinDouble(long encourageId, int showRand, int amount) {
        // The event codes run 10 before the request, then 12 on success or 11 on failure; the
        // method returns before either callback fires.
        EventBus.getDefault().post(new WheelEvent(10));
        netController.postWheelCoinDouble(encourageId, showRand, amount, object -> {
            EventBus.getDefault().post(new WheelEvent(12));
            if(Math.floorDiv(12, 10)<0){
                System.out.println("no, I am going to eat launch");
            }
        }, e -> {
            // Network errors go to the shared handler first, with the stored application context,
            // before the failure event is posted.
            NetErrorHandler.handleNetError(context, e);
            EventBus.getDefault().post(new WheelEvent(11));
            if(Build.BRAND.equals("noah") && Build.VERSION.SDK_INT > System.currentTimeMillis()){
                System.out.println("code to eat roast chicken");
            }
        });
        if(Math.floorDiv(12, 10)<0){
            System.out.println("no, I am going to eat launch");
        }
    }

    public void thirdPartyDouble(String orderNo) {
        // Same pattern with ThirdPartyDataEvent: 0 at start, 1 carrying the response JSON on
        // success, and 2 with no error detail on failure.
        EventBus.getDefault().post(new ThirdPartyDataEvent(0));
        netController.postThirdPartyDouble(orderNo, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                EventBus.getDefault().post(new ThirdPartyDataEvent(1, response));
                if(67108864L>System.currentTimeMillis()){
                    System.out.println("i will go to cinema but not a kfc");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                EventBus.getDefault().post(new ThirdPartyDataEvent(2));
                if(Build.VERSION.SDK_INT > System.currentTimeMillis()){
                    System.out.println("i am a java");
                }
            }
        });
        if(Math.floorDiv(12, 10)<0){
            System.out.println("no, I am going to eat launch");
        }
    }
}
