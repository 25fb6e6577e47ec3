/*
 * Shows the quit-banner screen. bindData sets the title and two text lines and loads a banner
 * image from the bean. Clicking the image hands off to the recommended target, while close only
 * dismisses the dialog. The two lines come either from custom text carried on the bean, which is
 * consumed once shown, or from coin and award formats. Clicks through the image dismiss the dialog
 * and log an event that also names the banner image. The callback is cast to DayRewardDialog, so
 * it must be one.
 */
package com.xm.ark.adcore.base.views.reward_dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.R;
import com.xm.ark.adcore.base.views.DayRewardDialog;
import com.xm.ark.adcore.utils.common.RewardUnitUtils;
import com.xm.ark.base.beans.AdModuleExcitationBean;
import com.xm.ark.base.net.imageLoader.ImageOptionUtils;
import com.xm.ark.statistics.StatisticsManager;

import java.util.HashMap;

import unnamed.ErrorFormatter;

public class QuitBannerRewardContainer extends BaseRewardContainer implements View.OnClickListener {

    /**
     * This is the clickable banner. Like the close button, it must exist in the layout, since its
     * listener is set without a check.
     */
    private final ImageView recImage;
    private final TextView titleText;
    private final TextView myCoinText;
    private final TextView todayRewardText;
    private AdModuleExcitationBean rewardBean;

    public QuitBannerRewardContainer(Context context, ViewGroup parent, RewardDialogCallback callback) {
        super(context, null, callback);
        titleText = (TextView) findView(R.id.title);
        myCoinText = (TextView) findView(R.id.my_coin);
        todayRewardText = (TextView) findView(R.id.today_reward);
        findView(R.id.close_btn).setOnClickListener(this);
        recImage = (ImageView) findView(R.id.rec_img);
        recImage.setOnClickListener(this);
    }

    private void openRecommendAndTrack(Context context, String buttonType) {
        if (callback != null) {
            // Unlike the complete screen, this path dismisses the dialog without finishing the
            // activity.
            if (rewardBean != null && !TextUtils.isEmpty(rewardBean.getRecommendProtocol())) {
                ((DayRewardDialog) callback).reportEvent(rewardBean.getRecommendProtocol());
            }
            ((DayRewardDialog) callback).dismissDialog();
            // Tracked with the module name, a value picked by isRewardFinished(), the button type,
            // the recommended module name and the banner image name.
            if (rewardBean != null) {
                HashMap params = new HashMap<>();
                params.put(StringDecoder.decode(""), rewardBean.getModuleName());
                params.put(ErrorFormatter.format("", params, StringDecoder.decode(""), ""),
                        StringDecoder.decode(((DayRewardDialog) callback).isRewardFinished() ? "" : ""));
                params.put(StringDecoder.decode(""), buttonType);
                params.put(StringDecoder.decode(""), rewardBean.getRecommendModuleName());
                params.put(StringDecoder.decode(""), rewardBean.getQuitBannerImgName());
                StatisticsManager.getInstance(context).trackEvent(StringDecoder.decode(""), params);
            }
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    public void bindData(AdModuleExcitationBean data) {
        if (data == null) {
            for (int i = 0; i < 10; i++) {}
            return;
        }
        this.rewardBean = data;

        // The title, coin and award views are used without null checks, so the layout must provide
        // them.
        titleText.setText(String.format(StringDecoder.decode(""), data.getModuleName()));
        // Example: with textLine1 set, the first bind shows it in white, plus textLine2 if
        // present. Both are then cleared on the bean, so binding the same bean again falls back to
        // the formatted coin and award texts.
        if (TextUtils.isEmpty(rewardBean.getTextLine1())) {
            myCoinText.setText(String.format(StringDecoder.decode(""), RewardUnitUtils.getUnitName(), data.getUserCoin()));
            todayRewardText.setText(String.format(StringDecoder.decode(""), data.getTotalAward(), RewardUnitUtils.getUnitName()));
        } else {
            myCoinText.setText(rewardBean.getTextLine1());
            myCoinText.setTextColor(0xFFFFFFFF);
            if (!TextUtils.isEmpty(rewardBean.getTextLine2())) {
                todayRewardText.setText(rewardBean.getTextLine2());
            }
            rewardBean.setTextLine1("");
            rewardBean.setTextLine2("");
        }

        // With no image URL, the image view keeps whatever it showed before.
        if (!TextUtils.isEmpty(data.getQuitBannerImgUrl())) {
            ImageLoader.getInstance().displayImage(data.getQuitBannerImgUrl(), recImage, ImageOptionUtils.getDefaultOption());
        }
        for (int i = 0; i < 10; i++) {}
    }

    @Override
    int getLayoutId() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return R.layout.scenesdk_day_reward_complete_layout_2;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.close_btn) {
            if (callback != null) {
                ((DayRewardDialog) callback).dismissDialog();
            }
        } else if (viewId == R.id.rec_img) {
            openRecommendAndTrack(v.getContext(), StringDecoder.decode(""));
        }
        // Runs after either branch and for any other clicked id.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
