package com.quavafen.callmodule.call;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.quavafen.callmodule.dialog.AfterCallDialog;
import com.quavafen.callmodule.util.CallLogHelper;
import android.telecom.TelecomManager;
import com.quavafen.callshow.StringDecoder;

/**
 * 通话状态广播：
 * <ul>
 *   <li>系统 PHONE_STATE：响铃时（应用不是默认拨号应用、有悬浮窗权限）显示来电秀悬浮窗
 *   {@link CallOverlayManager#showCall}；回到空闲时关闭悬浮窗并提醒未接来电。</li>
 *   <li>未接来电通知上的"回拨"（带号码）：拨打该号码。</li>
 *   <li>启动页发来的（不带号码）：激活接收器，无其他操作。</li>
 * </ul>
 */
public class CallReceiver extends BroadcastReceiver {

    private static String lastState = TelephonyManager.EXTRA_STATE_IDLE;
    private static String lastNumber;
    private static boolean offHook;
    private static long ringingStart;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) {
            return;
        }
        if (TelephonyManager.ACTION_PHONE_STATE_CHANGED.equals(intent.getAction())) {
            onPhoneState(context, intent);
            return;
        }
        String number = intent.getStringExtra(StringDecoder.decode(""));
        if (!TextUtils.isEmpty(number)) {
            CallLogHelper.dismissNotification();
            Intent call = new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", number, null));
            call.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                context.startActivity(call);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void onPhoneState(Context context, Intent intent) {
        String state = intent.getStringExtra(TelephonyManager.EXTRA_STATE);
        String number = intent.getStringExtra(TelephonyManager.EXTRA_INCOMING_NUMBER);
        Context app = context.getApplicationContext();
        if (!TextUtils.isEmpty(number)) {
            lastNumber = number;
        }
        if (TelephonyManager.EXTRA_STATE_RINGING.equals(state)) {
            ringingStart = System.currentTimeMillis();
            offHook = false;
            boolean canOverlay = Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(app);
            if (canOverlay && !isDefaultDialer(app)) {
                CallOverlayManager.getInstance(app).showCall(number);
            }
        } else if (TelephonyManager.EXTRA_STATE_IDLE.equals(state)) {
            CallOverlayManager.getInstance(app).dismiss();
            if (!TelephonyManager.EXTRA_STATE_IDLE.equals(lastState) && !isDefaultDialer(app)) {
                if (TelephonyManager.EXTRA_STATE_RINGING.equals(lastState)) {
                    CallLogHelper.notifyMissedCalls(app);
                }
                // 通话结束（未接或挂断）后的通话卡片
                long ringingTime = ringingStart > 0 ? ringingStart : System.currentTimeMillis();
                AfterCallDialog.newInstance(app, lastNumber, offHook, ringingTime);
            }
            ringingStart = 0L;
            lastNumber = null;
        } else if (TelephonyManager.EXTRA_STATE_OFFHOOK.equals(state)) {
            offHook = true;
            CallOverlayManager.getInstance(app).dismiss();
        }
        if (state != null) {
            lastState = state;
        }
    }

    private static boolean isDefaultDialer(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return false;
        }
        TelecomManager telecomManager = (TelecomManager) context.getSystemService(Context.TELECOM_SERVICE);
        return telecomManager != null && context.getPackageName().equals(telecomManager.getDefaultDialerPackage());
    }
}
