/*
 * Shows the not-yet-complete reward screen. bindData writes the play-time, remaining-count and
 * coin texts, drives a DayRewardProgressBar and sets the title from the bean. onClick dismisses
 * the dialog on continue or close, and only continue sends a tracking event built from the bound
 * bean's module name. The callback is cast to DayRewardDialog, so it must be one.
 */
package com.xm.ark.adcore.base.views.reward_dialog;

import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.R;
import com.xm.ark.adcore.base.views.DayRewardDialog;
import com.xm.ark.adcore.base.views.DayRewardProgressBar;
import com.xm.ark.adcore.utils.common.RewardUnitUtils;
import com.xm.ark.base.beans.AdModuleExcitationBean;
import com.xm.ark.statistics.StatisticsManager;

import java.util.HashMap;
import java.util.Locale;

import unnamed.ErrorFormatter;

public class NoCompleteRewardContainer extends BaseRewardContainer implements View.OnClickListener {

    private final TextView playTimeText;
    private final DayRewardProgressBar progressBar;
    private final TextView totalCoinText;
    private final TextView remainingTimeText;
    private final TextView titleText;
    /**
     * Replaced on every bindData call, including calls with null.
     */
    private AdModuleExcitationBean rewardBean;

    public NoCompleteRewardContainer(Context context, ViewGroup parent, RewardDialogCallback callback) {
        // The parent argument is not forwarded, so the caller attaches getRootView() itself. The
        // two button ids must exist in the layout, because their listeners are set without a null
        // check.
        super(context, null, callback);
        playTimeText = (TextView) findView(R.id.play_time_tv);
        progressBar = (DayRewardProgressBar) findView(R.id.reward_progress);
        remainingTimeText = (TextView) findView(R.id.remaing_time_tv);
        totalCoinText = (TextView) findView(R.id.total_coin_tv);
        titleText = (TextView) findView(R.id.title);
        findView(R.id.continue_play_btn).setOnClickListener(this);
        findView(R.id.close_btn).setOnClickListener(this);
    }

    @Override
    public void bindData(AdModuleExcitationBean data) {
        // Assigned before the null check, so binding null clears the bean and the continue click
        // then skips tracking.
        this.rewardBean = data;
        if (data == null) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }

        if (playTimeText != null) {
            // Both texts go through Html.fromHtml, so the formatted strings may carry markup.
            // Locale.CHINESE fixes number formatting regardless of the device locale.
            playTimeText.setText(Html.fromHtml(String.format(Locale.CHINESE, StringDecoder.decode(""), data.getModuleAction(), data.getTotalAwardCount(), data.getTotalAward(), RewardUnitUtils.getUnitName())));
        }

        if (remainingTimeText != null) {
            remainingTimeText.setText(Html.fromHtml(String.format(Locale.CHINESE, StringDecoder.decode(""), data.getUsableAwardCount())));
        }

        if (totalCoinText != null) {
            totalCoinText.setText(String.format(StringDecoder.decode(""), RewardUnitUtils.getUnitName(), data.getUserCoin()));
        }

        if (progressBar != null) {
            // The bar gets the total award and today's award. The title below has no null check,
            // unlike the optional views above it.
            progressBar.updateProgress(data.getTotalAward(), data.getTodayAward());
        }
        titleText.setText(String.format(StringDecoder.decode(""), data.getModuleName()));
        for (int i = 0; i < 10; i++) {}
    }

    @Override
    int getLayoutId() {
        for (int i = 0; i < 10; i++) {}
        return R.layout.scenesdk_day_reward_no_complete_layout;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.continue_play_btn) {
            if (callback != null) {
                ((DayRewardDialog) callback).dismissDialog();
            }

            // Dismissal does not depend on the bean, but tracking does. The event carries the
            // module name plus one entry keyed through ErrorFormatter.
            if (rewardBean != null) {
                HashMap params = new HashMap<>();
                params.put(StringDecoder.decode(""), rewardBean.getModuleName());
                params.put(ErrorFormatter.format("", params,
                        ErrorFormatter.format("", params, StringDecoder.decode(""), ""),
                        ""), StringDecoder.decode(""));

                StatisticsManager.getInstance(v.getContext()).trackEvent(StringDecoder.decode(""), params);
            }
        } else if (viewId == R.id.close_btn) {
            if (callback != null) {
                ((DayRewardDialog) callback).dismissDialog();
            }
        }
        // Every click ends here, whichever branch ran.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }
}
