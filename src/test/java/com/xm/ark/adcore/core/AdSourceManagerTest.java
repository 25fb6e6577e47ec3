package com.xm.ark.adcore.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.tencent.mmkv.MMKV;
import com.xm.ark.adcore.ad.loader.cache.AdCacheManager;
import com.xm.ark.adcore.ad.source.FallbackAdSource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.AdSourceConfigCache;
import unnamed.AdSwitch;

/**
 * The networks of the ad server's source list are registered; the SDK finds its own source of a network by a name
 * built from hidden (empty) parts, so each gets a fallback source, and ads of the network end in its no-source path.
 * A network's ids come from that list.
 */
@RunWith(RobolectricTestRunner.class)
public class AdSourceManagerTest {

    @Test
    public void theConfiguredNetworksAreRegistered() {
        AdSourceManager manager = AdSourceManager.obtain(AdCoreConfig.getSceneParams());
        // the stored (decrypted) source list of the global config; its key's name is hidden (empty)
        MMKV store = AdSwitch.getMmkv(AdCacheManager.storeId);
        store.encode("", "[{\"platform\":\"CSJ\",\"appId\":\"5001\"}]");
        try {
            AdSourceConfigCache.reset();
            manager.loadSourcesFromConfig();
        } finally {
            store.removeValueForKey("");
            AdSourceConfigCache.reset();
        }
        assertTrue(manager.getSource("CSJ") instanceof FallbackAdSource);
    }

    @Test
    public void aNetworksSecretIsTheConfiguredSecret() {
        MMKV store = AdSwitch.getMmkv(AdCacheManager.storeId);
        store.encode("", "[{\"platform\":\"\",\"appId\":\"id-1\",\"appKey\":\"key-1\",\"appSecretKey\":\"secret-1\"}]");
        try {
            AdSourceConfigCache.reset();
            assertEquals("secret-1", SceneAdParams.builder().build().getMobTechAppSecret());
        } finally {
            store.removeValueForKey("");
            AdSourceConfigCache.reset();
        }
    }
}
