/*
 * Ad-event listener that, when an HdAdData ad loads for a live CommonWebViewActivity with an
 * action bar, shows the ad image in a SceneGifView added to the bar's menu container.
 */
package com.xm.ark.adcore.web;

import android.os.Build;

import com.xm.ark.adcore.ad.adsources.hudong_ad.data.HdAdData;
import com.xm.ark.adcore.ad.view.SceneGifView;
import com.xm.ark.adcore.utils.graphics.PxUtils;

import unnamed.AdEventAdapter;

class HdAdViewListener extends AdEventAdapter {

    final CommonWebViewActivity activity;

    HdAdViewListener(CommonWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded(HdAdData data) {
        // A destroyed activity gets no new views; the loaded ad is simply dropped.
        if (activity.isDestroyed()) {
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return;
        }
        if (activity.actionBar != null) {
            SceneGifView adEntryView = new SceneGifView(activity.getActivity());
            adEntryView.setImageUrl(data.getImage());
            // registerView ties the view to the ad data before it is attached; the view is then
            // added at 35 dp square, converted to pixels.
            data.registerView(adEntryView);
            activity.actionBar.getMenuContainer().addView(adEntryView, PxUtils.dip2px(35.0F), PxUtils.dip2px(35.0F));
        }
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }
}
