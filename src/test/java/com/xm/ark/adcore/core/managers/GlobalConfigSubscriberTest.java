package com.xm.ark.adcore.core.managers;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedOutputStream;
import com.xm.ark.adcore.ad.cacheNoty.CacheStartEvent;
import com.xm.ark.adcore.ad.data.pb.GlobalConfigBeanPb;
import com.xm.ark.adcore.ad.loader.config.AdConfigManager;
import com.xm.ark.adcore.ad.loader.config.GlobalConfigBean;

import org.greenrobot.eventbus.EventBus;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;

import backend.BackendServer;
import unnamed.GlobalConfig2Event;

/** The global ad config from the ad server switches the recycling of unshown high-price ads on and off. */
@RunWith(RobolectricTestRunner.class)
public class GlobalConfigSubscriberTest {

    private static BackendServer backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        // the ad server's reply: the protobuf envelope (code 0, data) around the config reply, whose data is the JSON
        byte[] config = GlobalConfigBeanPb.Resp.newBuilder()
                .setData("{\"adReqFreqConfigDto\":{\"highPriceUnshowRecycleStatus\":1}}").build().toByteArray();
        ByteArrayOutputStream reply = new ByteArrayOutputStream();
        CodedOutputStream out = CodedOutputStream.newInstance(reply);
        out.writeBytes(3, ByteString.copyFrom(config));
        out.flush();
        File data = Files.createTempDirectory("globalconfig").toFile();
        Files.write(new File(data, "default.json").toPath(), reply.toByteArray());
        backend = new BackendServer(data);
        System.setProperty("backend", backend.start());
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
        System.clearProperty("backend");
    }

    @Test
    public void theServersConfigTurnsTheMonitorOnAndALaterOneOff() throws Exception {
        AdConfigManager.getInstance().refreshConfig();
        for (int i = 0; i < 100 && !EventBus.getDefault().hasSubscriberForEvent(CacheStartEvent.class); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue(EventBus.getDefault().hasSubscriberForEvent(CacheStartEvent.class));

        GlobalConfigBean off = new GlobalConfigBean();
        off.adFrequencyConfig = new GlobalConfigBean.FrequencyConfig();
        EventBus.getDefault().post(new GlobalConfig2Event(off));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(EventBus.getDefault().hasSubscriberForEvent(CacheStartEvent.class));
    }
}
