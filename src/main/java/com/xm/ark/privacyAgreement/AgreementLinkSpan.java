/*
 * Turns a run of text in PrivacyAgreementAgainDialog into a link. A tap records an agreement click
 * for the dialog's dialogType, opens the agreement page through the ISupportService from
 * ModuleService using the dialog's context, and then reports the click to auto-tracking. Drawing
 * keeps the parent span's styling but replaces its text color.
 */
package com.xm.ark.privacyAgreement;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.xm.ark.base.services.ISupportService;
import com.xm.ark.base.services.ModuleService;

import unnamed.AdSwitch;
import com.quavafen.callshow.StringDecoder;

/**
 * desc   : 网页页面跳转
 */
class AgreementLinkSpan
    extends ClickableSpan {

    final PrivacyAgreementAgainDialog dialog;

    @Override
    @SensorsDataInstrumented
    public void onClick(@NonNull View view) {
        AdSwitch.recordAgreementClick(dialog.dialogType, 1);
        ModuleService.getService(ISupportService.class).launchAgreementPage(dialog.getContext());
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public void updateDrawState(@NonNull TextPaint paint) {
        super.updateDrawState(paint);
        // Runs after super so this color wins over the link color the parent sets; parseColor
        // throws IllegalArgumentException if the decoded text is not a color it accepts.
        paint.setColor(Color.parseColor(StringDecoder.decode("")));
    }

    AgreementLinkSpan(PrivacyAgreementAgainDialog dialog) {
        this.dialog = dialog;
    }
}
