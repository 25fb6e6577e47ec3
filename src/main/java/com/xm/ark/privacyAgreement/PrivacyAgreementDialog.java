/*
 * Shows the first privacy consent dialog and routes the user's answer. showWithCallbacks stores an
 * agree and a disagree Runnable, shows the dialog and reports the show. init fills the title and
 * clickable agreement text for one of two layouts. Agree runs proceedOrDelay, which calls
 * agreeCallback at once or one second later. Disagree opens a PrivacyAgreementAgainDialog of type
 * 2: returning there takes the agree path, and refusing again runs disagreeCallback and dismisses.
 */
package com.xm.ark.privacyAgreement;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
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
import com.xm.ark.adcore.core.AdCoreConfig;
import com.xm.ark.base.dialog.AnimationDialog;
import com.xm.ark.base.services.ISupportService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.base.utils.device.AppUtils;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.xm.ark.deviceActivate.DeviceActivateManager;

import java.util.List;

import unnamed.AdSwitch;
import unnamed.CommerceNetController;

/**
 * 隐私政策弹窗
 */
public class PrivacyAgreementDialog extends AnimationDialog {

    /**
     * Package-visible so that a CallbackRunner built with this dialog can reach it on the delayed
     * path. When it is null, consenting runs nothing.
     */
    Runnable agreeCallback;

    /**
     * Runs only when the user refuses in the second dialog as well, and it runs before this dialog
     * is dismissed.
     */
    private Runnable disagreeCallback;

    public PrivacyAgreementDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getLayoutResource() {
        // Privacy style 0 uses the default layout and any other value uses the green layout. init
        // branches on the same value, because only the default branch looks up tv_desc.
        return (DeviceActivateManager.getInstance().getPrivacyStyle() == 0) ? R.layout.dialog_privacy_agreement_layout : R.layout.dialog_privacy_agreement_green_layout;
    }

    @SuppressLint("")
    @Override
    protected void init() {
        // Back presses and outside touches cannot close the dialog, so one of the two buttons must
        // be used.
        setCancelable(false);
        if (DeviceActivateManager.getInstance().getPrivacyStyle() != 0) {

            AppUtils.getAppName(getContext(), getContext().getPackageName());
            TextView tvTitle = findViewById(R.id.tv_title);
            tvTitle.setText(StringDecoder.decode(""));
            TextView tvDetail = findViewById(R.id.tv_detail);
            // The decoded string is passed on as the hex colour for both links, and parseColor
            // reads it only when the links are drawn.
            tvDetail.setText(buildAgreementText(tvDetail, StringDecoder.decode("")));
        } else {
            TextView tvDesc = findViewById(R.id.tv_desc);
            AppUtils.getAppName(getContext(), getContext().getPackageName());
            TextView tvTitle = findViewById(R.id.tv_title);
            tvTitle.setText(StringDecoder.decode(""));
            TextView tvDetail = findViewById(R.id.tv_detail);
            tvDetail.setText(buildAgreementText(tvDetail, StringDecoder.decode("")));
            tvDesc.setText(StringDecoder.decode(""));
        }

        findViewById(R.id.agree).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // 用户同意
                AdSwitch.onPrivacyButtonClick(1, 1);
                // The event is posted first, then the dialog closes without animation, and only
                // then does the flow continue, so any follow-up screen opens after this dialog is
                // gone.
                CommerceNetController.getInstance().postEventData(StringDecoder.decode(""), StringDecoder.decode(""), DeviceActivateManager.getInstance().getEventParam());
                //回调主流程继续
                dismissNoAnimation();
                proceedOrDelay();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        findViewById(R.id.disagree).setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                // 用户拒绝，弹出二次确认弹窗
                AdSwitch.onPrivacyButtonClick(1, 2);
                CommerceNetController.getInstance().postEventData(StringDecoder.decode(""), StringDecoder.decode(""), DeviceActivateManager.getInstance().getEventParam());
                // Type 2 is the dialogType that the span classes report. Its first Runnable is the
                // "return to use" path and its second is the final refusal.
                PrivacyAgreementAgainDialog againDialog = new PrivacyAgreementAgainDialog(v.getContext(), 2);
                againDialog.showWithCallbacks(new Runnable() {
                    @Override
                    public void run() {
                        CommerceNetController.getInstance().postEventData(StringDecoder.decode(""), StringDecoder.decode(""), DeviceActivateManager.getInstance().getEventParam());
                        // 用户返回使用，走正常流程
                        dismissNoAnimation();
                        // Takes the same path as the agree button, including any one-second delay.
                        proceedOrDelay();
                    }
                }, new Runnable() {
                    @Override
                    public void run() {
                        CommerceNetController.getInstance().postEventData(StringDecoder.decode(""), StringDecoder.decode(""), DeviceActivateManager.getInstance().getEventParam());
                        // 用户再次拒绝
                        if (disagreeCallback != null) {
                            // Runs the refusal callback before dismissing, and it uses the
                            // animated dismiss, unlike the agree paths.
                            disagreeCallback.run();
                        }
                        dismiss();
                    }
                });
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * 根据开关和渠道，决定是否延迟回调
     */
    private void proceedOrDelay() {
        //条件A-是否开启了延迟回调
        if (AdSwitch.isPrivacyCallbackDelayed()) {
            // Condition A: when the switch is on, the callback is posted to the UI thread 1000 ms
            // later and the channel list is never checked.
            ThreadUtils.runInUIThreadDelayed(new CallbackRunner(this), 1000L);
        } else {
            //条件B-当前渠道是否在延迟回调的渠道列表中
            List<String> delayChannels = AdCoreConfig.getSceneParams().getPrivacyDelayCallbackChannels();
            String currentChannel = AdCoreConfig.getDefaultChannel();
            boolean flag = false;
            if (delayChannels != null) {
                for (String s : delayChannels) {
                    if (s.equals(currentChannel)) {
                        flag = true;
                        break;
                    }
                }
            }
            if (flag) {
                ThreadUtils.runInUIThreadDelayed(new CallbackRunner(this), 1000L);
            } else {
                // This is the immediate path, taken when neither condition holds. It runs on the
                // calling thread, which here is a click handler.
                if (agreeCallback != null) {
                    agreeCallback.run();
                }

            }
        }
    }

    /**
     * The callbacks are stored before show() so they are in place when a button is tapped. The
     * show is reported to AdSwitch with type 1 and then posted as an event with a null second
     * argument.
     */
    public void showWithCallbacks(Runnable agreeCallback, Runnable disagreeCallback) {
        this.agreeCallback = agreeCallback;
        this.disagreeCallback = disagreeCallback;
        show();
        AdSwitch.onPrivacyDialogShow(1);
        CommerceNetController.getInstance().postEventData(StringDecoder.decode(""), null, DeviceActivateManager.getInstance().getEventParam());
    }

    /**
     * Builds the consent text in this order: an intro around the app name, an optional company
     * sentence, an optional stored protocol line, the agreement link, a connector, the policy link
     * and a closing passage. The anchor TextView is given to SpanUtils for the linked parts so
     * their click spans can respond on it.
     */
    private CharSequence buildAgreementText(TextView anchor, String colorHex) {
        String appName = AppUtils.getAppName(getContext(), getContext().getPackageName());
        String protocol = AdSwitch.getKvStore(StringDecoder.decode(""))
                .decodeString(StringDecoder.decode(""), null);

        SpannableStringBuilder utils = SpanUtils.with(null)
                .append(StringDecoder.decode("") + appName + StringDecoder.decode(""))
                .create();
        // The company sentence is added only when the company name is non-empty. The format
        // receives the app name first and the company name second.
        if (!TextUtils.isEmpty(AdCoreConfig.getSceneParams().getCompanyName())) {
            utils.append(String.format(StringDecoder.decode(""), appName, AdCoreConfig.getSceneParams().getCompanyName()));
        }
        // A stored protocol string that is null or empty is skipped. Otherwise it is followed by a
        // line break, so the text after it starts on a new line.
        if (!TextUtils.isEmpty(protocol)) {
            utils.append(protocol).append("\n");
        }
        utils.append(StringDecoder.decode(""));

        //用户协议
        utils.append(SpanUtils.with(anchor)
                .append(StringDecoder.decode(""))
                .setClickSpan(new ClickableSpan() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(@NonNull View widget) {
                        // The link code is 1 for the agreement and 2 for the policy. Dialog type 1
                        // is fixed here, whereas the standalone span classes read dialogType.
                        AdSwitch.onPrivacyLinkClick(1, 1);
                        ModuleService.getService(ISupportService.class).launchAgreementPage(getContext());
                        SensorsDataAutoTrackHelper.trackViewOnClick(widget);
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        super.updateDrawState(ds);
                        // colorHex is captured from the method argument, so both links share one
                        // colour.
                        ds.setColor(Color.parseColor(colorHex));
                    }
                })
                .create());
        //插入中间的文案
        utils.append(StringDecoder.decode(""));

        //隐私政策
        utils.append(SpanUtils.with(anchor)
                .append(StringDecoder.decode(""))
                .setClickSpan(new ClickableSpan() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(@NonNull View widget) {
                        AdSwitch.onPrivacyLinkClick(1, 2);
                        ModuleService.getService(ISupportService.class).launchPolicyPage(getContext());
                        SensorsDataAutoTrackHelper.trackViewOnClick(widget);
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setColor(Color.parseColor(colorHex));
                    }
                })
                .create())
                .append(StringDecoder.decode(""));

        //结尾文案
        utils.append(StringDecoder.decode(""));
        // The builder itself is returned; it is already a CharSequence with all spans attached.
        return utils;
    }

}
