/*
 * Callback for a preload request. On success it casts the result to PreLoadBean and passes it,
 * with the owner and the cacheResult flag, to AdPreloader.applyPreloadConfig. On failure it only
 * sets the owner's loading flag back to false.
 */
package com.xm.ark.adcore.ad.loader;

import com.xm.ark.adcore.ad.data.PreLoadBean;
import com.xm.ark.base.net.ICommonRequestListener;

/**
 * @Description 预加载结果回调
 */

class PreLoadListener implements ICommonRequestListener {
    final AdPreloader owner;
    final boolean cacheResult;

    PreLoadListener(AdPreloader owner, boolean cacheResult) {
        this.owner = owner;
        this.cacheResult = cacheResult;
    }

    public void handleResult(PreLoadBean preLoadBean) {
        AdPreloader.applyPreloadConfig(owner, preLoadBean, cacheResult);
    }

    @Override
    public void onFail(String message) {
        AdPreloader.getLoadingFlag(owner).set(false);
    }

    @Override
    public void onSuccess(Object result) {
        handleResult((PreLoadBean) result);
    }
}
