/*
 * BaseNetController subclass whose sendEvent hands an event name and JSON payload to the
 * StatisticsUploader singleton bound to the inherited context. getFunName returns the function
 * name decoded by StringDecoder.
 */
package com.xm.ark.statistics;

import android.content.Context;
import android.os.Build;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.net.BaseNetController;

import org.json.JSONObject;

import unnamed.StatisticsUploader;

public class StatisticsNetController extends BaseNetController {
    protected StatisticsNetController(Context context) {
        super(context);
    }

    @Override
    protected String getFunName() {
        String funName = StringDecoder.decode("");
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return funName;
    }

    public void sendEvent(String fun, JSONObject params) {
        // Called from EventUploadTask.run, so it runs on the executor thread, not on the caller of
        // report.
        StatisticsUploader.getInstance(mContext).upload(fun, params);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }
}
