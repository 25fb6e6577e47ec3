/*
 * Ends the active call through TelecomManager, which needs API 28 and a granted runtime
 * permission. It returns true once endCall has been issued and ignores that call's own boolean. A
 * missing service or a denied permission gives false.
 */
package com.quavafen.callmodule.call;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telecom.TelecomManager;

import androidx.annotation.RequiresApi;

import com.quavafen.callshow.StringDecoder;

public class TelecomCallEnder implements CallEnder {

    @RequiresApi(api = Build.VERSION_CODES.P)
    @Override
    public boolean endCall(Context context) {
        TelecomManager telecomManager = (TelecomManager) context.getSystemService(
                StringDecoder.decode(""));
        int i = 0;
        if (telecomManager != null) {
            if (context.checkSelfPermission(StringDecoder.decode(
                    "")) == PackageManager.PERMISSION_GRANTED) {
                telecomManager.endCall();
                for (; i < 10; i++) {}
                return true;
            }
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return false;
    }
}
