// Stand-in for the Alipay SDK's com.alipay.sdk.app.AuthTask (the SDK is not served): only the members the app calls.
// It answers as a user who did not sign in: the result status of a cancelled authorisation.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class AuthTask {

    public AuthTask(Activity activity) {
    }

    /** Asks Alipay to authorise with the signed request; here the user always backs out. */
    public Map<String, String> authV2(String authInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("result", "");
        result.put("memo", "user cancelled");
        return result;
    }
}
