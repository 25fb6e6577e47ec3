/*
 * A full-screen day-reward dialog that the back key cannot dismiss. showReward stores the reward
 * data and a finished flag, then shows the dialog. onCreate chooses a reward container from that
 * data and binds the data to it. The container calls back into this dialog through
 * RewardDialogCallback to dismiss it, finish the host activity, read the finished flag or report
 * events.
 */
package com.xm.ark.adcore.base.views;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Window;
import android.view.WindowManager;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.base.views.reward_dialog.BaseRewardContainer;
import com.xm.ark.adcore.base.views.reward_dialog.CompleteRewardContainer;
import com.xm.ark.adcore.base.views.reward_dialog.QuitBannerRewardContainer;
import com.xm.ark.adcore.base.views.reward_dialog.NoCompleteRewardContainer;
import com.xm.ark.adcore.base.views.reward_dialog.RewardDialogCallback;
import com.xm.ark.adcore.core.StartLaunchHelper;
import com.xm.ark.base.beans.AdModuleExcitationBean;
import com.xm.ark.common.CustomDialog;
import com.xm.ark.statistics.StatisticsManager;
import com.xm.ark.utils.StatusBarUtil;

/**
 * Day-reward dialog that shows a different reward container depending on
 * whether the usable rewards are used up.
 */
public class DayRewardDialog extends CustomDialog implements RewardDialogCallback {
    private AdModuleExcitationBean rewardBean;
    private boolean rewardFinished;

    public DayRewardDialog(Context context) {
        super(context);
        setCancelable(false);
    }

    @Override
    public void dismissDialog() {
        dismiss();
        for (int i = 0; i < 10; i++) {}
    }

    @Override
    public boolean isRewardFinished() {
        boolean finished = rewardFinished;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return finished;
    }

    @Override
    public void finishActivity() {
        // activity is inherited from CustomDialog and may be null, in which case nothing is
        // finished.
        if (activity != null) {
            activity.finish();
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * Fields must be set before show(), because onCreate reads them. A Dialog runs onCreate only
     * on its first show, so a later call with a different bean does not rebuild the container.
     */
    public void showReward(AdModuleExcitationBean bean, boolean rewardFinished) {
        this.rewardBean = bean;
        this.rewardFinished = rewardFinished;
        super.show();
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BaseRewardContainer rewardContainer;
        // Choosing the container: a null bean or usable count > 0 (for example, 3) gives
        // NoCompleteRewardContainer. A count of 0 or less gives QuitBannerRewardContainer when
        // bouncedStyle is 1, and CompleteRewardContainer for any other style.
        if (rewardBean == null || rewardBean.getUsableAwardCount() > 0) {
            rewardContainer = new NoCompleteRewardContainer(getContext(), null, this);
        } else {
            if (rewardBean.getBouncedStyle() == 1) {
                rewardContainer = new QuitBannerRewardContainer(getContext(), null, this);
            } else {
                rewardContainer = new CompleteRewardContainer(getContext(), null, this);
            }
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        // The container's root view becomes the content before bindData, which also receives a
        // null bean in the first branch.
        setContentView(rewardContainer.getRootView());
        rewardContainer.bindData(rewardBean);
        Window window = getWindow();
        // Window layout is stretched to fill the screen in both directions, and StatusBarUtil
        // adjusts the window before the attributes are applied.
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        StatusBarUtil.translateDialog(window);
        window.setAttributes(layoutParams);
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    @Override
    public void reportEvent(String eventKey) {
        // Null or empty keys are ignored and nothing is launched.
        if (TextUtils.isEmpty(eventKey)) {
            for (int i = 0; i < 10; i++) {}
            return;
        }
        // The key is extended with one extra decoded parameter pair and handed to
        // StartLaunchHelper with this dialog's context.
        StartLaunchHelper.startLaunch(getContext(),
                StatisticsManager.addExtraParams(eventKey, StringDecoder.decode(""), StringDecoder.decode("")));
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
