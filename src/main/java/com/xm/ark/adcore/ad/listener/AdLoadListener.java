package com.xm.ark.adcore.ad.listener;

import com.xm.ark.adcore.ad.data.PositionConfigBean;

/**
 * Result of fetching an ad position's config. The server path calls {@link #onSuccess}/{@link #onFail};
 * the pool paths call {@link #onConfigLoaded}/{@link #onConfigFailed}: each pair falls through to the other.
 */
public interface AdLoadListener {
    default void onSuccess(PositionConfigBean configBean) {
        onConfigLoaded(configBean);
    }

    default void onFail(int code, String msg) {
        onConfigFailed(code, msg);
    }

    default void onConfigLoaded(PositionConfigBean configBean) {
    }

    default void onConfigFailed(int code, String msg) {
    }
}
