// Stand-in for the MIIT mdid OAID SDK (com.bun.miitmdid is not served here). This device offers an
// OAID: the listener is told "supported" with one random id kept for the process (VAID and AAID
// empty), on the calling thread, and InitSdk returns the SDK's "result comes by the listener" code.
package com.bun.miitmdid.core;

import android.content.Context;

import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;

import java.util.UUID;

public final class MdidSdkHelper {

    /** The SDK's code for "device not supported". */
    public static final int INIT_ERROR_DEVICE_NOSUPPORT = 1008612;
    /** The SDK's code for "the result is handed to the listener". */
    public static final int INIT_ERROR_RESULT_DELAY = 1008614;

    private static String oaid;

    private MdidSdkHelper() {
    }

    private static synchronized String oaid() {
        if (oaid == null) {
            oaid = UUID.randomUUID().toString();
        }
        return oaid;
    }

    public static int InitSdk(Context context, boolean isLogOn, IIdentifierListener listener) {
        if (listener != null) {
            final String id = oaid();
            listener.OnSupport(true, new IdSupplier() {
                @Override
                public boolean isSupported() {
                    return true;
                }

                @Override
                public String getOAID() {
                    return id;
                }

                @Override
                public String getVAID() {
                    return "";
                }

                @Override
                public String getAAID() {
                    return "";
                }
            });
        }
        return INIT_ERROR_RESULT_DELAY;
    }
}
