/*
 * Shows a non-cancelable privacy consent dialog. Its agree button opens a second confirmation
 * dialog of type 6, and its disagree button closes this dialog directly. Callers pass the two
 * callbacks through showWithCallbacks, which stores them for the click handlers that init sets up.
 * AdSwitch receives every show and click with type 5.
 */
package com.xm.ark.privacyAgreement;

import android.content.Context;

import androidx.annotation.NonNull;

import com.xm.ark.R;
import com.xm.ark.base.dialog.AnimationDialog;

import unnamed.AdSwitch;

public class BackPrivacyAgreementAuthorizeDialog extends AnimationDialog {
    private Runnable agreeCallback;
    private Runnable refuseCallback;

    public BackPrivacyAgreementAuthorizeDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.dialog_back_privacy_agreement_authorize_layout;
    }

    @Override
    protected void init() {
        setCancelable(false);

        findViewById(R.id.agree).setOnClickListener(v -> {
            AdSwitch.onPrivacyDialogClick(5, 1);
            // 二次弹窗
            new PrivacyAgreementAgainDialog(v.getContext(), 6).showWithCallbacks(() -> {
                dismissNoAnimation();
                if (agreeCallback != null) {
                    agreeCallback.run();
                }
            }, () -> {
                if (refuseCallback != null) {
                    refuseCallback.run();
                }
            });
        });

        findViewById(R.id.disagree).setOnClickListener(v -> {
            AdSwitch.onPrivacyDialogClick(5, 2);
            // This dialog closes before refuseCallback runs, so the callback does not see it on
            // screen.
            dismissNoAnimation();
            if (refuseCallback != null) {
                refuseCallback.run();
            }
        });
    }

    /**
     * The callbacks are stored before show(), so they are set before any button can be clicked.
     */
    public void showWithCallbacks(Runnable agreeCallback, Runnable refuseCallback) {
        this.agreeCallback = agreeCallback;
        this.refuseCallback = refuseCallback;
        show();
        AdSwitch.onPrivacyDialogShow(5);
    }
}
