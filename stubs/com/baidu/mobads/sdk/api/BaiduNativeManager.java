/*
 * Stand-in for the Baidu mobads SDK (com.baidu.mobads.sdk.api, not served by any registry): only the members the code calls.
 * Loads feed and express ads; the answer comes on the main looper: onNoAd (code, message) for an empty ad place
 * id, else one plain ad.
 */
package com.baidu.mobads.sdk.api;

import adstandin.PlainAd;

import android.content.Context;
import android.text.TextUtils;

import java.util.Collections;
import java.util.List;

public class BaiduNativeManager {
    /** The error of a request without an ad place id. */
    static final int NO_AD = 3040;
    static final String NO_AD_MSG = "ad place id is empty";
    /** The price level every stand-in ad bids (in cents). */
    static final String ECPM_LEVEL = "100";
    private final Context context;
    private final String adPlaceId;

    public BaiduNativeManager(Context context, String adPlaceId) {
        this(context, adPlaceId, false);
    }

    public BaiduNativeManager(Context context, String adPlaceId, boolean cacheVideo) {
        this.context = context;
        this.adPlaceId = adPlaceId;
    }

    public interface FeedAdListener {
        void onNativeLoad(List<NativeResponse> list);

        void onNativeFail(int code, String msg);

        void onNoAd(int code, String msg);

        void onVideoDownloadSuccess();

        void onVideoDownloadFailed();

        void onLpClosed();
    }

    public interface ExpressAdListener {
        void onNativeLoad(List<ExpressResponse> list);

        void onNativeFail(int code, String msg);

        void onNoAd(int code, String msg);

        void onVideoDownloadSuccess();

        void onVideoDownloadFailed();

        void onLpClosed();
    }

    public void loadFeedAd(RequestParameters parameters, FeedAdListener listener) {
        PlainAd.post(() -> {
            if (TextUtils.isEmpty(adPlaceId)) {
                listener.onNoAd(BaiduNativeManager.NO_AD, BaiduNativeManager.NO_AD_MSG);
            } else {
                listener.onNativeLoad(Collections.singletonList(new XAdNativeResponse(context)));
            }
        });
    }

    public void loadExpressAd(RequestParameters parameters, ExpressAdListener listener) {
        PlainAd.post(() -> {
            if (TextUtils.isEmpty(adPlaceId)) {
                listener.onNoAd(BaiduNativeManager.NO_AD, BaiduNativeManager.NO_AD_MSG);
            } else {
                listener.onNativeLoad(Collections.singletonList(new ExpressResponse(context, adPlaceId)));
            }
        });
    }
}
