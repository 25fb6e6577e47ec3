/*
 * Loader chain that starts marked as started and never lets canLoad accept a loader. It never asks
 * for a retry and does nothing on show. A loader handed to showLoader is put into the worker's
 * auto cache under requestKey. If a notifier is set, the loader is also saved and the load is
 * reported before the base showLoader runs. cacheIfSupported passes a loader to the base class
 * only when that loader supports caching.
 */
package com.xm.ark.adcore.ad.loader;

import android.app.Activity;
import android.os.Build;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.data.PositionConfigBean;

public class CacheAdLoader extends LoaderChain {
    public CacheAdLoader(AdLoadSession session, PositionConfigBean positionConfig) {
        super(session, positionConfig);

        // Marked started at construction, and debugMessage records the permissions, slot key and
        // storage state so that cacheIfSupported can reuse it.
        this.started = true;
        this.debugMessage = StringDecoder.decode("") + this.permissions + StringDecoder.decode("") +
                session.getSlotKey() + StringDecoder.decode("") + this.storageGranted + StringDecoder.decode("");
    }

    @Override
    public void onShow(Activity activity, int ratioX) {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }

    }


    @Override
    protected boolean canLoad(com.xm.ark.adcore.ad.loader.AdLoader loader) {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

        return false;
    }

    @Override
    public boolean needsRetry() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

        return false;
    }

    @Override
    protected void showLoader(com.xm.ark.adcore.ad.loader.AdLoader loader) {
        StringDecoder.decode("");
        // Both branches cache the loader under requestKey, but only with a notifier is it also
        // saved and reported through notifyLoaded.
        if (this.notifier == null) {
            String slotKey = requestKey;
            worker.autoPutCache(slotKey, loader);
        } else {
            debugLog.append(StringDecoder.decode(""));
            saveLoader(loader, false);

            String slotKey = requestKey;
            worker.autoPutCache(slotKey, loader);
            notifyLoaded(loader);
        }

        super.showLoader(loader);

        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    @Override
    public void cacheIfSupported(com.xm.ark.adcore.ad.loader.AdLoader loader) {
        // A loader without cache support returns early here, so the base caching is skipped for
        // it.
        if (!loader.isSupportCache()) {
            String message = debugMessage + loader + StringDecoder.decode("");
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }

            return;
        }

        super.cacheIfSupported(loader);

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
