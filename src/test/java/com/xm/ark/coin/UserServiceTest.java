package com.xm.ark.coin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.escalate.enmity.MainLooperWait;
import com.xm.ark.adcore.core.AdCoreConfig;
import com.xm.ark.base.services.IUserService;
import com.xm.ark.base.services.ModuleService;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;

import backend.BackendServer;
import unnamed.AppActivator;

/** At the app's start the SDK signs the device in at the backend: the user service holds the backend's user. */
@RunWith(RobolectricTestRunner.class)
public class UserServiceTest {

    private static BackendServer backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        // a fresh process: the app's start starts the SDK (another test's start may have started it)
        ReflectionHelpers.setStaticField(AppActivator.class, "sActivated", false);
        ReflectionHelpers.setStaticField(AdCoreConfig.class, "sdkReady", false);
        backend = new BackendServer(new File(UserServiceTest.class.getResource("/coin/login").toURI()));
        System.setProperty("backend", backend.start());
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
        System.clearProperty("backend");
    }

    @Test
    public void theDeviceSignsInAtStart() {
        IUserService service = ModuleService.getService(IUserService.class);

        assertTrue(MainLooperWait.until(() -> service.getWxUserInfo() != null));
        assertEquals("user-1", service.getWxUserInfo().getUserId());
    }
}
