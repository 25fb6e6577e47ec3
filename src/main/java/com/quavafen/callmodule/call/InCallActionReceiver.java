/*
 * Receives broadcasts from the in-call notification and applies them to CallManager. A
 * toggle-voice action is handled first and returns early. For other actions on Android M and
 * later, an id extra selects between flipping the voice-enabled flag and refreshing the
 * notification view, or passing the event to CallManager's generic notification handler.
 */
package com.quavafen.callmodule.call;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.quavafen.callmodule.ui.view.InCallNotifyViewAgent;
import com.quavafen.callmodule.util.CallStateUtil;
import com.quavafen.callshow.StringDecoder;

public class InCallActionReceiver extends BroadcastReceiver {

    public static final String ACTION_TOGGLE_VOICE = StringDecoder.decode("");

    @Override
    public void onReceive(Context context, Intent intent) {
        // The analytics hook sees every broadcast before any branching or early return.
        PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
        if (TextUtils.equals(ACTION_TOGGLE_VOICE, intent.getAction())) {
            intent.getBooleanExtra(StringDecoder.decode(""), CallStateUtil.getSecondFlag());
            StringDecoder.decode("");
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return;
        }


        // Below API 23 a broadcast that is not the toggle-voice action has no effect.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String id = intent.getStringExtra(StringDecoder.decode(""));

            if (StringDecoder.decode("").equals(id)) {
                // 切换语音状态并刷新通话通知栏
                if (CallManager.getInstance().isVoiceEnabled()) {
                    CallManager.getInstance().setVoiceEnabled(false);
                } else {
                    CallManager.getInstance().setVoiceEnabled(true);
                }

                // The notification view agent may not exist, for example when no in-call
                // notification view is shown, so the refresh is skipped then.
                if (InCallNotifyViewAgent.getInstance() != null) {
                    InCallNotifyViewAgent.getInstance().updateVoiceState();
                }

            } else {
                // Any other id, including a missing extra (null never equals the decoded key),
                // falls through to the generic handler.
                CallManager.getInstance().handleNotificationAction();
            }
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
