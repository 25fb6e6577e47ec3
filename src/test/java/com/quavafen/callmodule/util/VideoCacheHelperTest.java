package com.quavafen.callmodule.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;

import backend.BackendServer;

import com.quavafen.callmodule.videocache.ProxyServerHolder;

import java.io.File;
import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A theme video is preloaded through the cache proxy into the cache folder; once cached, players get the cached file. */
@RunWith(RobolectricTestRunner.class)
public class VideoCacheHelperTest {

    @Test
    public void aPreloadedVideoIsPlayedFromTheCache() throws Exception {
        BackendServer backend = new BackendServer(new File(getClass().getResource("/app/video").toURI()));
        String url = backend.start() + "theme.mp4";
        try {
            // the holder keeps the proxy of the process's first start; each test has a cache folder of its own
            Field held = ProxyServerHolder.class.getDeclaredField("server");
            held.setAccessible(true);
            held.set(null, null);
            VideoCacheHelper.INSTANCE.initialize(RuntimeEnvironment.getApplication());
            assertNotEquals(url, VideoCacheHelper.INSTANCE.getProxyServer().getProxyUrl(url));
            VideoCacheHelper.INSTANCE.preload(url);
            for (int i = 0; i < 100 && VideoCacheHelper.INSTANCE.getCachedPath(url) == null; i++) Thread.sleep(50);
            String cached = VideoCacheHelper.INSTANCE.getCachedPath(url);
            assertNotNull(cached);
            assertEquals(4096, new File(android.net.Uri.parse(cached).getPath()).length());
            assertEquals(cached, VideoCacheHelper.INSTANCE.getProxyUrl(url));
        } finally {
            backend.stop();
        }
    }
}
