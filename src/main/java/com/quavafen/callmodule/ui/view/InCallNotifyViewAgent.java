/*
 * Wraps the RemoteViews of the in-call notification. The constructor sets the speaker label from
 * CallManager and wires the speaker and hang-up views to broadcasts for InCallActionReceiver.
 * Later setters update the number, state and time text.
 */
package com.quavafen.callmodule.ui.view;

import android.annotation.SuppressLint;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import com.quavafen.callmodule.R;
import com.quavafen.callmodule.call.CallManager;
import com.quavafen.callmodule.call.InCallActionReceiver;
import com.quavafen.callshow.StringDecoder;

public class InCallNotifyViewAgent {
    /**
     * Holds the most recently constructed agent; getInstance returns null until a constructor has
     * run.
     */
    private static InCallNotifyViewAgent mInstance;
    private final RemoteViews mRemoteView;

    @SuppressLint("UnspecifiedImmutableFlag")
    public InCallNotifyViewAgent(RemoteViews rv, Context context) {
        mInstance = this;
        mRemoteView = rv;

        // Runs before the click wiring, so the speaker label matches CallManager's current state
        // from the first render.
        updateVoiceState();

        //创建打开免提点击事件
        Intent voiceIntent = new Intent(context, InCallActionReceiver.class);
        voiceIntent.setComponent(new ComponentName(context, InCallActionReceiver.class));
        voiceIntent.putExtra(StringDecoder.decode(""), StringDecoder.decode(""));

        //创建挂断点击事件
        Intent hangupIntent = new Intent(context, InCallActionReceiver.class);
        hangupIntent.putExtra(StringDecoder.decode(""), StringDecoder.decode(""));

        // The different request codes, 1 and 10, keep the two broadcasts as separate
        // PendingIntents. Extras are not part of Intent matching, so with a single code
        // FLAG_UPDATE_CURRENT would let the second intent's extras overwrite the first's.
        rv.setOnClickPendingIntent(R.id.incall_voice_tv, PendingIntent.getBroadcast(context, 1
                , voiceIntent, PendingIntent.FLAG_UPDATE_CURRENT));
        rv.setOnClickPendingIntent(R.id.incall_handup_tv, PendingIntent.getBroadcast(context, 10
                , hangupIntent, PendingIntent.FLAG_UPDATE_CURRENT));
    }

    public static InCallNotifyViewAgent getInstance() {
        return mInstance;
    }

    public RemoteViews getRemoteView() {
        return mRemoteView;
    }

    public void setNumber(String number) {
        // These setters skip the update when no RemoteViews was given.
        if (mRemoteView != null) {
            mRemoteView.setTextViewText(R.id.incall_number_tv, number);
        }
    }

    public void setState(String state) {
        if (mRemoteView != null) {
            mRemoteView.setTextViewText(R.id.incall_state_tv, state);
        }
    }

    public void updateTime(String time) {
        if (mRemoteView != null) {
            mRemoteView.setTextViewText(R.id.incall_time_tv, time);
        }
    }

    public void updateVoiceState(){
        // Picks one of two decoded labels from CallManager's voice flag. Call this again after the
        // flag changes, because nothing here observes it.
        if (CallManager.getInstance().isVoiceOn()) {
            mRemoteView.setTextViewText(R.id.incall_voice_tv, StringDecoder.decode(""));
        } else {
            mRemoteView.setTextViewText(R.id.incall_voice_tv, StringDecoder.decode(""));
        }
    }

}
