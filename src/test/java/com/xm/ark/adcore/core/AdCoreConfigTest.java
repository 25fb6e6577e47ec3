package com.xm.ark.adcore.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.text.TextUtils;

import com.quavafen.callshow.application.part.CallShowAppInitializer;
import com.xm.ark.adcore.ad.source.DefaultAdSource;
import com.xm.ark.base.services.IModuleSceneAdService;
import com.xm.ark.base.services.ModuleService;

import org.greenrobot.eventbus.EventBus;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import backend.BackendServer;
import unnamed.GlobalConfig2Event;

/** The SDK starts as the app starts it: light start from the Application, full start with the app's params. */
@RunWith(RobolectricTestRunner.class)
public class AdCoreConfigTest {

    private static BackendServer backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = new BackendServer(Files.createTempDirectory("adcore").toFile());
        System.setProperty("backend", backend.start());
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
        System.clearProperty("backend");
    }

    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    @Test
    public void theAppStartsTheSdkWithItsParams() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SceneAdParams params = AdCoreConfig.getSceneParams();
        assertNotNull(params);
        assertEquals(app.getPackageName(), params.getAppPackageName());
        assertTrue(AdCoreConfig.initStatus >= 1);
        assertTrue(ModuleService.getService(IModuleSceneAdService.class) instanceof SceneAdModuleService);
        assertTrue(EventBus.getDefault().hasSubscriberForEvent(GlobalConfig2Event.class));

        boolean startedBefore = AdCoreConfig.isSdkReady(); // one SDK a test process: another test may have started it
        new CallShowAppInitializer().initSceneAd(app, false);
        assertTrue(AdCoreConfig.isSdkReady());
        assertEquals(AdCoreConfig.INIT_STATE, AdCoreConfig.initStatus);
        assertTrue(AdSourceManager.getInstance().getSource(new DefaultAdSource().getSourceType()) instanceof DefaultAdSource);
        assertSame(AdSourceManager.getInstance(), AdSourceManager.obtain(params));
        if (!startedBefore) {
            // the full start asks the ad server for its config and reads the OAID
            waitFor(() -> backend.getRequests().stream().anyMatch(r -> r.path.matches("/\\d+"))
                    && !TextUtils.isEmpty(AdCoreConfig.getMdidInfo().getOaid()));
            assertTrue(backend.getRequests().stream().anyMatch(r -> r.path.matches("/\\d+")));
            assertFalse(TextUtils.isEmpty(AdCoreConfig.getMdidInfo().getOaid()));
        }
    }

    @Test
    public void theAppsStartTracksTheForegroundActivity() {
        // a full start by an earlier test of this process leaves the SDK started, and the light start then skips its
        // core modules: start them again on this test's Application, as the app's own start does
        boolean ready = AdCoreConfig.isSdkReady();
        ReflectionHelpers.setStaticField(AdCoreConfig.class, "sdkReady", false);
        try {
            new CallShowAppInitializer().initSceneAd(RuntimeEnvironment.getApplication(), true);
        } finally {
            ReflectionHelpers.setStaticField(AdCoreConfig.class, "sdkReady", ready);
        }
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        assertSame(activity, AdCoreConfig.getCurrentActivity());
    }
}
