// Stand-in for the Alipay SDK's com.alipay.sdk.app.PayTask (the SDK is not served): only the members the app calls.
// It answers unpaid: the result status of a payment the user cancelled.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    public PayTask(Activity activity) {
    }

    /** Asks Alipay to pay the signed order; here the user always backs out. */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("result", "");
        result.put("memo", "user cancelled");
        return result;
    }
}
