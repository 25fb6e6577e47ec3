package com.xm.ark.adcore.ad.loader.cache;

import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.config.AdConfigManager;
import com.xm.ark.adcore.ad.loader.config.GlobalConfigBean;

/**
 * The stored ad configs as an ad request reads them.
 */
public final class AdConfigCache {

    private AdConfigCache() {
    }

    /** Whether the ad server turned ads off for this install. */
    public static boolean isDisabled() {
        return AdConfigManager.getInstance().isDisabled();
    }

    public static GlobalConfigBean getGlobalConfig() {
        return AdCacheManager.loadGlobalConfig();
    }

    public static PositionConfigBean loadPositionConfig(String adPositionId) {
        return AdCacheManager.loadPositionConfig(adPositionId);
    }
}
