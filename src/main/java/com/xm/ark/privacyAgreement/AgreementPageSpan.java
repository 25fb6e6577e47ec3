/*
 * Makes a clickable link span for a PrivacyAgreementAgainDialog. A tap reports link code 1 with
 * the dialog's dialogType, opens the agreement page through the ISupportService module service in
 * the dialog's context, and then records the click for SensorsData.
 */
package com.xm.ark.privacyAgreement;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.services.ISupportService;
import com.xm.ark.base.services.ModuleService;

import unnamed.AdSwitch;

class AgreementPageSpan extends ClickableSpan {

    /**
     * Supplies both the dialogType reported on click and the Context used to open the page.
     */
    final PrivacyAgreementAgainDialog dialog;

    AgreementPageSpan(PrivacyAgreementAgainDialog agreementVChangeDialog) {
        super();
        this.dialog = agreementVChangeDialog;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(@NonNull View widget) {
        AdSwitch.onPrivacyLinkClick(dialog.dialogType, 1);
        ModuleService.getService(ISupportService.class).launchAgreementPage(dialog.getContext());
        SensorsDataAutoTrackHelper.trackViewOnClick(widget);
    }

    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        super.updateDrawState(ds);
        // Calling super first keeps ClickableSpan's underline and link styling, so only the colour
        // is replaced. Color.parseColor throws IllegalArgumentException if the decoded string is
        // not a valid colour.
        ds.setColor(Color.parseColor(StringDecoder.decode("")));
    }
}
