/*
 * Shows a second, non-cancelable privacy consent dialog. Its layout and linked text depend on the
 * privacy dialog style from DeviceActivateManager. init builds a description from decoded text
 * pieces, two of which are clickable, and then wires the agree, disagree and close buttons.
 * showWithCallbacks supplies the callbacks that the agree and disagree clicks run. AdSwitch
 * receives each show and click together with dialogType, and the clicks report 1 for agree, 2 for
 * disagree and 3 for close.
 */
package com.xm.ark.privacyAgreement;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.R;
import com.xm.ark.adcore.core.AdCoreConfig;
import com.xm.ark.base.dialog.AnimationDialog;
import com.xm.ark.deviceActivate.DeviceActivateManager;

import unnamed.AdSwitch;

/**
 * 隐私协议二次弹窗
 */
public class PrivacyAgreementAgainDialog extends AnimationDialog {

    /**
     * Set only by showWithCallbacks. If either callback is null, the matching click just skips it
     * and still closes or finishes as usual.
     */
    private Runnable agreeCallback;
    private Runnable refuseCallback;

    /**弹窗类型，用于打点；为2且隐私分类不为空时，拒绝只关闭弹窗*/
    int dialogType;

    public PrivacyAgreementAgainDialog(@NonNull Context context,int dialogType) {
        super(context);
        this.dialogType=dialogType;
    }

    @Override
    protected int getLayoutResource() {
        // Style 0 picks the again layout and any other value picks the green layout. init tests
        // the same value, so the views it looks up match the layout that was inflated.
        if (DeviceActivateManager.getInstance().getPrivacyDialogStyle() == 0) {
            return R.layout.dialog_privacy_agreement_again_layout;
        } else {
            return R.layout.dialog_privacy_agreement_v_change_green_layout;
        }
    }


    @Override
    protected void init() {
        setCancelable(false);
        if (DeviceActivateManager.getInstance().getPrivacyDialogStyle() == 0) {
            TextView tv_desc = findViewById(R.id.tv_desc);
            // The text is joined from five decoded pieces: plain text, a clickable part, plain
            // text, a second clickable part and trailing text. SpanUtils.with(tv_desc) ties the
            // clickable parts to the TextView.
            SpannableStringBuilder spanBuilder = SpanUtils.with(null)
                    .append(StringDecoder.decode(""))
                    .create();
            // This style pairs AgreementPageSpan with PolicyLinkSpan, while the other style pairs
            // AgreementLinkSpan with PolicyPageSpan.
            spanBuilder.append(SpanUtils.with(tv_desc)
                    .append(StringDecoder.decode(""))
                    .setClickSpan(new AgreementPageSpan(this))
                    .create()).append(StringDecoder.decode(""))
                    .append(SpanUtils.with(tv_desc)
                            .append(StringDecoder.decode(""))
                            .setClickSpan(new PolicyLinkSpan(this))
                            .create())
                    .append(StringDecoder.decode(""));
            tv_desc.setText(spanBuilder);
        } else {
            TextView tv_detail = findViewById(R.id.tv_detail);
            SpannableStringBuilder spanBuilder = SpanUtils.with(null)
                    .append(StringDecoder.decode(""))
                    .create();
            spanBuilder.append(SpanUtils.with(tv_detail)
                    .append(StringDecoder.decode(""))
                    .setClickSpan(new AgreementLinkSpan(this))
                    .create()).append(StringDecoder.decode(""))
                    .append(SpanUtils.with(tv_detail)
                            .append(StringDecoder.decode(""))
                            .setClickSpan(new PolicyPageSpan(this))
                            .create())
                    .append(StringDecoder.decode(""));
            tv_detail.setText(spanBuilder);
        }

        TextView bt_disagree=findViewById(R.id.disagree);
        // The label uses the same test that the disagree handler repeats later: type 2 together
        // with a non-empty privacy category from the scene params.
        if (dialogType==2&&(!TextUtils.isEmpty(AdCoreConfig.getSceneParams().getPrivacyCategory()))){
            bt_disagree.setText(StringDecoder.decode(""));
        }else {
            bt_disagree.setText(StringDecoder.decode(""));
        }

        findViewById(R.id.agree).setOnClickListener(v -> {
            AdSwitch.onPrivacyDialogClick(dialogType, 1);
            dismissNoAnimation();
            if (agreeCallback != null) {
                agreeCallback.run();
            }
        });

        // refuseCallback runs first, before this dialog is dismissed or all activities are
        // finished.
        bt_disagree.setOnClickListener(v -> {
            AdSwitch.onPrivacyDialogClick(dialogType, 2);
            if (refuseCallback != null) {
                refuseCallback.run();
            }
            // For type 2 with a non-empty privacy category, refusing only dismisses this dialog.
            // Any other case, including type 6 from the back dialog, finishes every activity.
            if (dialogType==2&&(!TextUtils.isEmpty(AdCoreConfig.getSceneParams().getPrivacyCategory()))){
                dismiss();
            }else {
                ActivityUtils.finishAllActivities(); // 关闭所有Activity
            }

        });
        // Close reports code 3 and dismisses the dialog without running either callback.
        findViewById(R.id.iv_close).setOnClickListener(v->{
            AdSwitch.onPrivacyDialogClick(dialogType, 3 );
            dismiss();
        });
    }

    public void showWithCallbacks(Runnable agreeCallback, Runnable refuseCallback) {
        this.agreeCallback = agreeCallback;
        this.refuseCallback = refuseCallback;
        // The show event goes to AdSwitch only after show() returns, and it uses the type that was
        // given to the constructor.
        show();
        AdSwitch.onPrivacyDialogShow(dialogType);

    }

}
