/*
 * Handles the Cancel button of the phone account picker. It rejects the pending call through
 * CallManager, finishes CallActivity and dismisses the dialog, then reports the click to
 * analytics.
 */
package com.quavafen.callmodule.ui.activity;

import android.view.View;

import androidx.appcompat.app.AppCompatDialog;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.quavafen.callmodule.call.CallManager;

public final class CancelSelectClickListener implements View.OnClickListener {
    public final CallActivity activity;
    public final BottomSheetDialog dialog;

    public CancelSelectClickListener(CallActivity activity, BottomSheetDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        CallActivity callActivity = this.activity;
        AppCompatDialog bottomSheetDialog = this.dialog;
        // The call is rejected before the activity finishes, so the call screen does not close
        // while the call is still pending.
        CallManager.getInstance().rejectCall();
        callActivity.finish();
        bottomSheetDialog.dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
