/*
 * Runs when the Observable in CallLogHelper.notifyMissedCalls is subscribed, on an io thread. It
 * checks the call log permission, reads today's calls, and emits at most one entry: the first
 * missed call not yet saved. It then always completes. Without a context or without permission it
 * completes with nothing emitted.
 */
package com.quavafen.callmodule.util;

import android.content.Context;
import android.os.Build;

import com.quavafen.callmodule.data.model.CallLogEntity;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.lang.ref.WeakReference;
import java.util.List;

final class MissedCallSource implements ObservableOnSubscribe<CallLogEntity> {

    final WeakReference<Context> contextRef;

    MissedCallSource(WeakReference<Context> contextRef) {
        this.contextRef = contextRef;
    }

    @Override
    public void subscribe(ObservableEmitter<CallLogEntity> emitter) throws Exception {
        if (CallLogHelper.hasCallLogPermission(contextRef.get())) {
            List<CallLogEntity> missedCallList = CallLogHelper.queryTodayMissedCalls(contextRef.get());
            // Once cleared, this flag keeps any later unsaved missed call from being emitted.
            boolean hasNoUnsavedNotification = true;
            // 只发出第一条尚未保存过的未接来电
            for (CallLogEntity callLog : missedCallList) {
                // 3 is CallLog.Calls.MISSED_TYPE, so incoming, outgoing and other types are
                // skipped.
                boolean isMissCall = callLog.getType() == 3;
                if (isMissCall && !CallLogHelper.isCallLogSaved(callLog.getCallId()) && hasNoUnsavedNotification) {
                    hasNoUnsavedNotification = false;
                    emitter.onNext(callLog);
                }
            }
        }
        // Completion is signalled whether or not anything was emitted, which ends the
        // subscription.
        emitter.onComplete();
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }
}
