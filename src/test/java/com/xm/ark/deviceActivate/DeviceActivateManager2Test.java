package com.xm.ark.deviceActivate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.escalate.enmity.MainLooperWait;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;
import unnamed.PermissionCallback3;

/** Device activation: once signed in, with the permission granted and ads ready, the backend's answer is the result. */
@RunWith(RobolectricTestRunner.class)
public class DeviceActivateManager2Test {

    @Rule
    public TemporaryFolder data = new TemporaryFolder();

    private BackendServer server;

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void activationRequestReturnsTheBackendsChannel() throws Exception {
        Files.write(new File(data.getRoot(), "default.json").toPath(),
                "{\"\":{\"activityChannel\":\"store-7\",\"isNatureChannel\":false,\"attributionType\":2}}".getBytes(StandardCharsets.UTF_8));
        server = new BackendServer(data.getRoot());
        System.setProperty("backend", server.start());
        // a fresh process: no earlier sign-in failure of the app's start (the backend was not there yet)
        ReflectionHelpers.setStaticField(DeviceActivateManager2.class, "instance", null);
        DeviceActivateManager2 manager = DeviceActivateManager2.getInstance();
        List<DeviceActivateBean> results = new ArrayList<>();

        manager.onLoginResult(true);
        manager.fetchDeviceActivate(1, new PermissionCallback3(results::add));
        manager.onStatusChanged(3);

        assertTrue(MainLooperWait.until(() -> !results.isEmpty()));
        assertEquals(200, results.get(0).code);
        assertEquals("store-7", results.get(0).activityChannel);
        assertFalse(results.get(0).isNatureChannel);
        assertTrue(manager.isActivated());
        assertFalse(server.getRequests().isEmpty());
    }
}
