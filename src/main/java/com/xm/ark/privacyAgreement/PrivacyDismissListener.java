/*
 * Closes PrivacyAgreementVChangeDialog when the view it is set on is clicked, dismissing first and
 * then reporting that same view to auto-tracking.
 */
package com.xm.ark.privacyAgreement;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

/**
 * 隐私协议变更弹窗的关闭点击
 */
public final class PrivacyDismissListener implements View.OnClickListener {

    public final PrivacyAgreementVChangeDialog dialog;

    /**
     * 关闭弹窗
     */
    @Override
    public final void onClick(View view) {
        dialog.dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public PrivacyDismissListener(PrivacyAgreementVChangeDialog dialog) {
        this.dialog = dialog;
    }
}
