/*
 * When the auto-config check finishes, records on the worker whether the chain's placement has an
 * auto config. It then gives every platform in the chain's position config a weight of 0.0 and
 * applies those weights to the chain. configReady is set only after the weights are applied. The
 * result object must be a Boolean or the cast throws.
 */
package com.xm.ark.adcore.ad.loader;

import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.manager.AdRequestManager;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.ResultCallback;

import java.util.HashMap;

public final class AutoConfigResultCallback implements ResultCallback {
    public final LoaderChain loadContext;

    @Override
    public final void onResult(Object obj) {
        LoaderChain loaderChain = this.loadContext;
        Boolean bool = (Boolean) obj;
        boolean hasAutoConfig = AdRequestManager.hasAutoConfig(loaderChain.placementId);
        AdWorker adWorker = loaderChain.adWorker;
        if (adWorker != null) {
            adWorker.updateUnitHasAutoConfig(loaderChain.sessionKey, hasAutoConfig);
        }
        HashMap hashMap = new HashMap();
        PositionConfigBean positionConfigBean = loaderChain.positionConfig;
        if (positionConfigBean != null && positionConfigBean.getAdConfig() != null) {
            for (PositionConfigBean.PositionConfigItem positionConfigItem : loaderChain.positionConfig.getAdConfig()) {
                // Items sharing a platform collapse into one map key, and a missing config gives
                // an empty map.
                hashMap.put(positionConfigItem.getAdPlatform(), Double.valueOf(0.0d));
            }
        }
        loaderChain.applyPlatformWeights(hashMap, loaderChain);
        loaderChain.configReady = true;
    }

    public AutoConfigResultCallback(LoaderChain loaderChain) {
        this.loadContext = loaderChain;
    }
}
