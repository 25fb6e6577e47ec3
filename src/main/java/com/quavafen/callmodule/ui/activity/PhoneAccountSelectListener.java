/*
 * Handles a row tap in the phone account picker. It passes the account at the tapped position to
 * CallManager's phone account helper and then dismisses the dialog.
 */
package com.quavafen.callmodule.ui.activity;

import android.os.Build;
import android.telecom.PhoneAccountHandle;

import androidx.appcompat.app.AppCompatDialog;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.quavafen.callmodule.call.CallManager;
import com.quavafen.callmodule.ui.adapter.PhoneSelectAdapter;

import java.util.List;

public final class PhoneAccountSelectListener implements PhoneSelectAdapter.OnItemClickListener {
    /**
     * The same list that PhoneSelectAdapter displays, so a row position is a valid index into it.
     */
    public final List accounts;
    public final BottomSheetDialog dialog;

    public PhoneAccountSelectListener(List list, BottomSheetDialog bottomSheetDialog) {
        this.accounts = list;
        this.dialog = bottomSheetDialog;
    }

    @Override
    public final void onItemClick(int i) {
        List list = this.accounts;
        AppCompatDialog bottomSheetDialog = this.dialog;
        int defaultCode = CallActivity.DEFAULT_CODE;
        // A position outside the list would throw before the dialog is dismissed.
        CallManager.getInstance().getPhoneAccountHelper().phoneAccountSelected((PhoneAccountHandle) list.get(i), true);
        bottomSheetDialog.dismiss();
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }
}
