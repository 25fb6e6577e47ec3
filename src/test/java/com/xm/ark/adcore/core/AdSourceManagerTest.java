package com.xm.ark.adcore.core;

import static org.junit.Assert.assertTrue;

import com.tencent.mmkv.MMKV;
import com.xm.ark.adcore.ad.loader.cache.AdCacheManager;
import com.xm.ark.adcore.ad.source.FallbackAdSource;
import com.xm.ark.csjcore.CSJSource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.AdSourceConfigCache;
import unnamed.AdSwitch;

/** The networks of the ad server's source list get their sources: the SDK's own when it is in the app, else a fallback. */
@RunWith(RobolectricTestRunner.class)
public class AdSourceManagerTest {

    @Test
    public void theConfiguredNetworksAreRegistered() {
        AdSourceManager manager = AdSourceManager.obtain(AdCoreConfig.getSceneParams());
        // the stored (decrypted) source list of the global config; its key's name is hidden (empty)
        MMKV store = AdSwitch.getMmkv(AdCacheManager.storeId);
        store.encode("", "[{\"platform\":\"CSJ\",\"appId\":\"5001\"},{\"platform\":\"NoSuchNet\",\"appId\":\"7\"}]");
        try {
            AdSourceConfigCache.reset();
            manager.loadSourcesFromConfig();
        } finally {
            store.removeValueForKey("");
            AdSourceConfigCache.reset();
        }
        assertTrue(manager.getSource("CSJ") instanceof CSJSource);
        assertTrue(manager.getSource("NoSuchNet") instanceof FallbackAdSource);
    }
}
