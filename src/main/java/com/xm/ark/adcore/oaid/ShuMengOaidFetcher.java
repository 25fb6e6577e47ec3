/*
 * Wraps one OAID lookup through the Main SDK, bounded by a 3-second timeout, and hands the result
 * to an OaidCallback. fetchOaid first posts the timeout on the main looper, then initialises and
 * configures the SDK. It asks for the id on a global worker thread after a 200 ms delay. The
 * timeout and the SDK listener race: the listener cancels a pending timeout, and a timeout that
 * fires first clears the callback so a late id goes unreported.
 */
package com.xm.ark.adcore.oaid;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import cn.shuzilm.core.Listener;
import cn.shuzilm.core.Main;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.utils.thread.ThreadUtils;

public class ShuMengOaidFetcher {

    /**
     * Nulled by the timeout, which turns any later listener result into a no-op.
     */
    private OaidCallback callback;
    private Handler timeoutHandler;
    private Runnable timeoutTask;

    public ShuMengOaidFetcher(OaidCallback callback) {
        this.callback = callback;
    }

    /**
     * The timeout is armed before the SDK is touched, so a hang anywhere in init or lookup still
     * ends in onFailure(500).
     */
    public void fetchOaid(final Context context, String appkey) {
        timeoutHandler = new Handler(Looper.getMainLooper());
        // Fails with 500 if no id arrives within 3 seconds
        timeoutTask = new Runnable() {
            @Override
            public void run() {
                if (callback == null) {
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        
                        System.out.println("i am a java");
                    }
                    return;
                }
                callback.onFailure(500);
                StringDecoder.decode("");
                callback = null;
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }
        };
        timeoutHandler.postDelayed(timeoutTask, 3000);

        // The SDK is initialised and configured before the delayed lookup asks it for an id.
        Main.init(context, appkey);
        Main.setConfig(StringDecoder.decode(""), StringDecoder.decode(""));
        Main.setConfig(StringDecoder.decode(""), StringDecoder.decode(""));
        // The lookup runs 200 ms later, off the caller's thread.
        ThreadUtils.runInGlobalWorkThreadDelay(new Runnable() {
            @Override
            public void run() {
                Main.getOpenAnmsID(context, new Listener() {
                    @Override
                    public void handler(String id) {
                        // Cancels the pending timeout; if the timeout already ran, callback is
                        // null and neither branch below reports.
                        if (timeoutHandler != null) {
                            timeoutHandler.removeCallbacks(timeoutTask);
                            timeoutTask = null;
                            timeoutHandler = null;
                        }
                        // An empty id, or one equal to any of three rejected values, counts as a
                        // failure with code -1.
                        if (TextUtils.isEmpty(id)
                                || StringDecoder.decode("").equals(id)
                                || StringDecoder.decode("").equals(id)
                                || StringDecoder.decode("").equals(id)) {
                            StringDecoder.decode("");
                            if (callback != null) {
                                callback.onFailure(-1);
                            }
                        } else {
                            StringDecoder.decode("");
                            if (callback != null) {
                                callback.onSuccess(id);
                            }
                        }
                        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            
                            System.out.println("code to eat roast chicken");
                        }

                    }
                });
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }
        }, 200);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

    }

    /**
     * onSuccess gets a non-empty id; onFailure gets 500 on timeout or -1 on an empty or rejected
     * id.
     */
    public interface OaidCallback {

        void onSuccess(String oaid);

        void onFailure(int error);

    }
}
