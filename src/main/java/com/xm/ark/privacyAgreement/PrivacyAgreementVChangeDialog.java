/*
 * Shows a non-cancelable privacy notice that can be closed only through its close icon, which is
 * handled by a PrivacyDismissListener. init sets the title and builds a description whose linked
 * part opens the policy page and reports link code 2 with dialog type 3. show reports type 3 each
 * time the dialog appears.
 */
package com.xm.ark.privacyAgreement;

import android.graphics.Color;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.SpanUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.R;
import com.xm.ark.base.dialog.AnimationDialog;
import com.xm.ark.base.services.ISupportService;
import com.xm.ark.base.services.ModuleService;

import unnamed.AdSwitch;

public class PrivacyAgreementVChangeDialog extends AnimationDialog {

    protected PrivacyAgreementVChangeDialog() {
        super(null);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.dialog_privacy_agreement_v_change_layout;
    }

    @Override
    protected void init() {
        // With cancel disabled, back presses and outside touches do nothing, so iv_close is the
        // only way to close the dialog.
        setCancelable(false);
        TextView tvDesc = findViewById(R.id.tv_desc);
        TextView tvTitle = findViewById(R.id.tv_title);
        tvTitle.setText(StringDecoder.decode(""));
        String vTip = null;
        if (!TextUtils.isEmpty(vTip)) {
            TextView vTipTv = findViewById(R.id.tv_detail);
            vTipTv.setText(Html.fromHtml(vTip));
        }
        // The plain prefix has no link, so SpanUtils gets no TextView. The linked part below uses
        // tvDesc so that its click span can respond.
        SpannableStringBuilder utils = SpanUtils.with(null)
                .append(StringDecoder.decode(""))
                .create();
        utils.append(SpanUtils.with(tvDesc)
                .append(StringDecoder.decode(""))
                .setClickSpan(new ClickableSpan() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(@NonNull View widget) {
                        // Reports dialog type 3 with link code 2 (policy), then opens the policy
                        // page in this dialog's context.
                        AdSwitch.onPrivacyLinkClick(3, 2);
                        ModuleService.getService(ISupportService.class).launchPolicyPage(getContext());
                        SensorsDataAutoTrackHelper.trackViewOnClick(widget);
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        super.updateDrawState(ds);
                        // Keeps the base link styling and replaces only the colour. A decoded
                        // value that is not a colour makes parseColor throw while drawing.
                        ds.setColor(Color.parseColor(StringDecoder.decode("")));
                    }
                })
                .create());
        tvDesc.setText(utils);
        findViewById(R.id.iv_close).setOnClickListener(new PrivacyDismissListener(this));
    }

    @Override
    public void show() {
        super.show();
        // Reports the show only after super.show() returns, so the dialog is already on screen
        // when type 3 is recorded.
        AdSwitch.onPrivacyDialogShow(3);
    }
}
