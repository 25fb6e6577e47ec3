/*
 * A full-screen exit prompt for the daily reward. showTip stores the reward data and shows the
 * dialog, and onCreate fills the title, play count, total reward, progress bar and remaining-count
 * texts from it. The give-up button dismisses the dialog and finishes the host activity. Close and
 * continue only dismiss it. Each button click is reported to the statistics manager with the
 * button type and the number of rewards already used.
 */
package com.xm.ark.adcore.base.views;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.R;
import com.xm.ark.adcore.utils.common.AdTextHelper;
import com.xm.ark.base.beans.AdModuleExcitationBean;
import com.xm.ark.common.CustomDialog;
import com.xm.ark.statistics.StatisticsManager;
import com.xm.ark.utils.StatusBarUtil;

import java.util.HashMap;

/**
 * 每日奖励退出提示弹窗
 */
public class DayRewardExitTipDialog extends CustomDialog implements View.OnClickListener {

    /**
     * The host activity is kept so that giving up can finish it.
     */
    private Activity activity;

    private AdModuleExcitationBean rewardBean;

    public DayRewardExitTipDialog(Activity context) {
        super(context, R.layout.scenesdk_day_reward_exit_tip_dialog);
        this.activity = context;
    }

    /**
     * The bean is stored before show() because onCreate reads it, and onCreate runs only on the
     * first show.
     */
    public void showTip(AdModuleExcitationBean bean) {
        this.rewardBean = bean;
        super.show();
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window is stretched to full screen and adjusted by StatusBarUtil before the
        // attributes are applied.
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        StatusBarUtil.translateDialog(window);
        window.setAttributes(layoutParams);

        TextView title = findViewById(R.id.title);
        TextView tvPlayTime = findViewById(R.id.play_time_tv);
        TextView totalReward = findViewById(R.id.total_reward);
        DayRewardProgressBar progressBar = findViewById(R.id.progress_bar);
        TextView tvRemainingTime = findViewById(R.id.remaing_time_tv);
        // All three buttons route to onClick, which tells them apart by view id.
        findViewById(R.id.give_up_btn).setOnClickListener(this);
        findViewById(R.id.continue_play_btn).setOnClickListener(this);
        findViewById(R.id.close_btn).setOnClickListener(this);

        // With a null bean, the texts and progress bar keep the values from the layout.
        if (rewardBean != null) {
            title.setText(String.format(StringDecoder.decode(""), rewardBean.getModuleName()));
            // The format receives the module action, the total award count and the reward unit
            // from AdTextHelper, in that order.
            tvPlayTime.setText(String.format(StringDecoder.decode(""),
                rewardBean.getModuleAction(), rewardBean.getTotalAwardCount(), AdTextHelper.resolveRewardUnit()));
            totalReward.setText(String.valueOf(rewardBean.getTotalAward()));
            // The progress bar gets the total award and today's award.
            progressBar.updateProgress(rewardBean.getTotalAward(), rewardBean.getTodayAward());
            tvRemainingTime.setText(String.format(StringDecoder.decode(""),
                rewardBean.getUsableAwardCount()));
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        int vId = v.getId();
        // Give up dismisses the dialog, finishes the activity and reports one button type. Close
        // and continue share a second type and leave the activity running.
        if (vId == R.id.give_up_btn) {
            dismiss();
            if (activity != null) {
                activity.finish();
            }
            trackClick(StringDecoder.decode(""));
        } else if (vId == R.id.close_btn || vId == R.id.continue_play_btn) {
            dismiss();
            trackClick(StringDecoder.decode(""));
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Reporting happens only when a bean is set. The used count is total minus usable; for
     * example, 5 total and 2 usable reports 3.
     */
    private void trackClick(String btnType) {
        if (rewardBean != null) {
            HashMap<String, Object> map = new HashMap<>();
            map.put(StringDecoder.decode(""), rewardBean.getModuleName());
            map.put(StringDecoder.decode(""), btnType);
            map.put(StringDecoder.decode(""), rewardBean.getTotalAwardCount() - rewardBean.getUsableAwardCount());
            // The map is sent under one decoded event name through the StatisticsManager instance
            // for this dialog's context.
            StatisticsManager.getInstance(getContext()).reportMap(StringDecoder.decode(""), map);
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
