/*
 * Full-screen dialog that cannot be dismissed by the user; it shows the reward coins from a
 * VideoAdTransitionBean and the user's coins and balance, which it loads from the network.
 * show(bean) must be used, because onCreate reads the stored bean for the reward and tips text. A
 * rotating light plays while the dialog is shown and is cleared in onStop.
 */
package com.xm.ark.support.functions.jindou_pendant.view;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.TextView;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.common.account.CoinBean;
import com.xm.ark.base.common.account.UserInfoBean;
import com.xm.ark.base.net.ICommonRequestListener;
import com.xm.ark.base.services.IUserService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.common.CustomDialog;
import com.xm.ark.support.R;
import com.xm.ark.support.functions.video_ad_transition.data.VideoAdTransitionBean;

import java.math.BigDecimal;

/**
 * 展示奖励金币和用户金币信息的弹窗
 */
public class WatchAdDelegateDialog extends CustomDialog {

    private View lightView;
    private TextView tipsView;
    private VideoAdTransitionBean rewardBean;
    TextView coinInfoView;

    public WatchAdDelegateDialog(Context context) {
        super(context, R.layout.scenesdk_watch_ad_delegae_layout);
        // The back key and touches outside cannot close the dialog; only code can dismiss it.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Both dimensions set to MATCH_PARENT make the window fill the screen.
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);

        lightView = findViewById(R.id.fo_light);

        // Spins around its own centre at a steady speed, one turn every 2.5 s, without end.
        RotateAnimation rotateAnimation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        LinearInterpolator interpolator = new LinearInterpolator();
        rotateAnimation.setInterpolator(interpolator);
        rotateAnimation.setDuration(2500);
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        lightView.setAnimation(rotateAnimation);
        rotateAnimation.start();

        coinInfoView = findViewById(R.id.user_coin_info);
        tipsView = findViewById(R.id.watch_tips);
        TextView rewardCoinTipView = findViewById(R.id.reward_coin_tip);
        // rewardBean is read here, so the dialog has to be opened through show(bean).
        rewardCoinTipView.setText(String.format(
                StringDecoder.decode(""),
                rewardBean.getCoin()));

        // Asynchronous user-info request; a missing coin object counts as 0 coins, and the line is
        // shown only when data arrives.
        ModuleService.getService(IUserService.class).getUserInfoFromNet(new ICommonRequestListener<UserInfoBean>() {
            @Override
            public void onSuccess(UserInfoBean data) {
                if (data != null) {
                    TextView view = coinInfoView;
                    if (view != null) {
                        CoinBean coinBean = data.getUserCoin();
                        int coin = 0;
                        if (coinBean != null) {
                            coin = coinBean.getCoin();
                        }
                        BigDecimal balance = data.getBalance();
                        view.setText(String.format(
                                StringDecoder.decode(""),
                                coin,
                                balance));
                        view.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onFail(String errMsg) {
                TextView view = coinInfoView;
                if (view != null) {
                    // On failure the text is hidden but keeps its layout space.
                    view.setVisibility(View.INVISIBLE);
                }
            }
        });

        // Tips replace the layout's text only when the bean supplies non-empty text.
        if (!TextUtils.isEmpty(rewardBean.getTips())) {

            tipsView.setText(rewardBean.getTips());
        }

    }

    public void show(VideoAdTransitionBean bean) {
        // A null bean is ignored, so the dialog never opens without reward data.
        if (bean == null) {
            return;
        }
        // The bean is stored before super.show() because the first show runs onCreate, which reads
        // it.
        this.rewardBean = bean;
        super.show();
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (lightView != null) {
            // Ends the infinite rotation when the dialog stops.
            lightView.clearAnimation();
        }
    }


}
