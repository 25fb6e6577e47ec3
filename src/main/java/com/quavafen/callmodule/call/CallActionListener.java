package com.quavafen.callmodule.call;

import android.content.Context;
import android.os.Build;
import android.telecom.TelecomManager;

/**
 * 来电悬浮窗的接听 / 拒接：默认拨号应用经 {@link CallManager}；否则接听走系统接听（Android 8+）
 * 或耳机键，拒接走系统挂断（Android 9+）或 ITelephony；之后关闭悬浮窗。
 */
public class CallActionListener implements CallView.CallActionListener {

    private final CallOverlayManager overlayManager;

    public CallActionListener(CallOverlayManager overlayManager) {
        this.overlayManager = overlayManager;
    }

    private Context context() {
        return CallOverlayManager.appContext;
    }

    @Override
    public void actionAccept() {
        Context context = context();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && CallManager.getInstance().getCall() != null) {
            CallManager.getInstance().acceptCall(null);
        } else if (context != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            try {
                TelecomManager telecomManager = (TelecomManager) context.getSystemService(Context.TELECOM_SERVICE);
                telecomManager.acceptRingingCall();
            } catch (SecurityException e) {
                new MediaKeyDispatcher().dispatchPlayPause(context);
            }
        } else if (context != null) {
            new MediaKeyDispatcher().dispatchPlayPause(context);
        }
        overlayManager.dismiss();
    }

    @Override
    public void actionReject() {
        Context context = context();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && CallManager.getInstance().getCall() != null) {
            CallManager.getInstance().rejectCall();
        } else if (context != null) {
            boolean ended = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && new TelecomCallEnder().endCall(context);
            if (!ended) {
                new TelephonyCallEnder().endCall(context);
            }
        }
        overlayManager.dismiss();
    }
}
