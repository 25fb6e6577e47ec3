/*
 * Shows the reward-complete screen. The constructor finds the award, coin, banner and title views
 * and registers itself for clicks on the banner and three buttons. bindData fills those views from
 * a bean and keeps the bean, and onClick uses it to dismiss or leave the dialog and send tracking
 * events. The earn-more button and the banner share openRecommendAndTrack, which also reports the
 * recommend protocol and finishes the activity. The callback is cast to DayRewardDialog wherever
 * it is used, so it must be one.
 */
package com.xm.ark.adcore.base.views.reward_dialog;

import android.content.Context;
import android.os.Build;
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

public class CompleteRewardContainer extends BaseRewardContainer implements View.OnClickListener {

    private final TextView totalAwardCoinText;
    private final TextView totalCoinText;
    private final ImageView bannerImage;
    private final TextView titleText;
    /**
     * Stays null until a non-null bean is bound, and while null both click paths skip tracking.
     */
    private AdModuleExcitationBean rewardBean;

    public CompleteRewardContainer(Context context, ViewGroup parent, RewardDialogCallback callback) {
        // The parent argument is not forwarded, so the root is inflated without one and the caller
        // must add getRootView() to a container.
        super(context, null, callback);
        totalAwardCoinText = findView(R.id.total_award_coin_tv);
        totalCoinText = findView(R.id.total_coin_tv);
        bannerImage = findView(R.id.banner);
        // These ids must exist in the layout, because each returned view is dereferenced at once.
        bannerImage.setOnClickListener(this);

        findView(R.id.continue_btn).setOnClickListener(this);
        findView(R.id.earn_more_btn).setOnClickListener(this);
        findView(R.id.close_btn).setOnClickListener(this);
        titleText = (TextView) findView(R.id.title);
    }

    private void openRecommendAndTrack(Context context, String buttonType) {
        if (callback != null) {
            // The protocol is reported only when non-empty; dismissing and finishing happen
            // whenever a callback is set.
            if (rewardBean != null && !TextUtils.isEmpty(rewardBean.getRecommendProtocol())) {
                ((DayRewardDialog) callback).reportEvent(rewardBean.getRecommendProtocol());
            }
            ((DayRewardDialog) callback).dismissDialog();
            ((DayRewardDialog) callback).finishActivity();
            // Tracking runs after the dialog is dismissed and the activity finished. It uses the
            // context taken earlier from the clicked view, and the map holds the module name, a
            // value picked by isRewardFinished(), the passed button type and the recommended
            // module name.
            if (rewardBean != null) {
                HashMap params = new HashMap<>();
                params.put(StringDecoder.decode(""), rewardBean.getModuleName());
                params.put(ErrorFormatter.format("", params, StringDecoder.decode(""), ""),
                        StringDecoder.decode(((DayRewardDialog) callback).isRewardFinished() ? "" : ""));
                params.put(StringDecoder.decode(""), buttonType);
                params.put(StringDecoder.decode(""), rewardBean.getRecommendModuleName());
                StatisticsManager.getInstance(context).trackEvent(StringDecoder.decode(""), params);
            }
        }
        for (int i = 0; i < 10; i++) {}
    }

    @Override
    public void bindData(AdModuleExcitationBean data) {
        if (data == null) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }
        // Stored only for non-null data, so a null call keeps the previously bound bean.
        this.rewardBean = data;
        // Optional views are skipped when missing from the layout; the title further down is not
        // checked and must exist.
        if (totalAwardCoinText != null) {
            totalAwardCoinText.setText(String.format(StringDecoder.decode(""), data.getTotalAward(), RewardUnitUtils.getUnitName()));
        }

        if (bannerImage != null) {
            ImageLoader.getInstance().displayImage(data.getRecommendModuleBanner(), bannerImage, ImageOptionUtils.getDefaultOption());
        }

        if (totalCoinText != null) {
            totalCoinText.setText(String.format(StringDecoder.decode(""), RewardUnitUtils.getUnitName(), data.getUserCoin()));
        }
        titleText.setText(String.format(StringDecoder.decode(""), rewardBean != null ? rewardBean.getModuleName() : ""));
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    int getLayoutId() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return R.layout.scenesdk_day_reward_complete_layout;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.continue_btn) {
            if (callback != null) {
                ((DayRewardDialog) callback).dismissDialog();
                // Continue only dismisses the dialog. Unlike openRecommendAndTrack it neither
                // reports a protocol nor finishes the activity, and it tracks only the module name
                // and one reward-state entry.
                if (rewardBean != null) {
                    HashMap params = new HashMap<>();
                    params.put(StringDecoder.decode(""), rewardBean.getModuleName());
                    String formatted = ErrorFormatter.format("", params, StringDecoder.decode(""), "");
                    params.put(ErrorFormatter.format(((DayRewardDialog) callback).isRewardFinished() ? "" : "", params, formatted, ""),
                            StringDecoder.decode(""));
                    StatisticsManager.getInstance(v.getContext()).trackEvent(StringDecoder.decode(""), params);
                }
            }
        } else if (viewId == R.id.earn_more_btn) {
            openRecommendAndTrack(v.getContext(), StringDecoder.decode(""));
        } else if (viewId == R.id.banner) {
            openRecommendAndTrack(v.getContext(), StringDecoder.decode(""));
        } else if (viewId == R.id.close_btn) {
            if (callback != null) {
                ((DayRewardDialog) callback).dismissDialog();
            }
        }
        // Reached on every click, including ids that match none of the branches.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }
}
