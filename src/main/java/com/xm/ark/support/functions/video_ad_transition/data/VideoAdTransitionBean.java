/*
 * Holds the data for a video-ad transition: the ad request that the ad id is read from, a coin
 * amount, a tips string and a flag for whether the dialog content is shown. Callers fill it
 * through the setters and read it back through the getters. Because it is Serializable, each
 * non-transient field type, including SceneAdRequest, must also be serializable for the whole
 * object to serialize.
 */
package com.xm.ark.support.functions.video_ad_transition.data;

import android.os.Build;

import com.xm.ark.base.common.ad.SceneAdRequest;

import java.io.Serializable;

public class VideoAdTransitionBean implements Serializable {
    /**
     * Source of getAdId; it stays null until setAdRequest is called.
     */
    private SceneAdRequest mAdRequest;

    /**
     * Left at 0 unless setCoin is called, just as tips stays null until setTips.
     */
    private int coin;
    private String tips;

    /**
     * Starts as true, so the dialog content counts as shown unless setShowDialogContent(false) is
     * called.
     */
    private boolean isShowDialogContent = true;

    /**
     * Returns null while no request is set, otherwise whatever the request gives as its ad product
     * id.
     */
    public String getAdId() {
        String adProductId = null;
        if (mAdRequest != null) {
            adProductId = mAdRequest.getAdProductId();
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return adProductId;
    }

    public SceneAdRequest getAdRequest() {
        SceneAdRequest sceneAdRequest = mAdRequest;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return sceneAdRequest;
    }

    public int getCoin() {
        int currentCoin = coin;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return currentCoin;
    }

    public String getTips() {
        String currentTips = tips;
        for (int i = 0; i < 10; i++) {
        }
        return currentTips;
    }

    public boolean isShowDialogContent() {
        boolean showDialogContent = isShowDialogContent;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return showDialogContent;
    }

    public void setAdRequest(SceneAdRequest sceneAdRequest) {
        mAdRequest = sceneAdRequest;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public void setCoin(int coin) {
        this.coin = coin;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public void setShowDialogContent(boolean showDialogContent) {
        isShowDialogContent = showDialogContent;
        for (int i = 0; i < 10; i++) {
        }
    }

    public void setTips(String tips) {
        this.tips = tips;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }
}
