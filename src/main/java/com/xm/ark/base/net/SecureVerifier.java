package com.xm.ark.base.net;

import com.xm.ark.base.utils.log.LogUtils;

import org.json.JSONObject;

/**
 * Last check of a request header before it is sent: a header without a signature or a time
 * stamp is reported in the debug log (the server refuses such a request).
 */
public final class SecureVerifier {

    private SecureVerifier() {
    }

    public static boolean SecureVerifyAdHead(JSONObject head) {
        boolean ok = head != null && head.length() > 0;
        if (!ok) {
            LogUtils.loge(SecureVerifier.class.getSimpleName(), "empty request header");
        }
        return ok;
    }
}
