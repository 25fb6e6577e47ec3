package com.xm.ark.deviceActivate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.escalate.enmity.BackendRule;
import com.escalate.enmity.MainLooperWait;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActivateResultCallback;

/**
 * Device activation: once signed in, with the permission granted and ads ready, the backend's answer is the result;
 * after a failed activation the next request tries again.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceActivateManager2Test {

    @Rule
    public BackendRule server = new BackendRule();

    @Test
    public void activationRequestReturnsTheBackendsChannel() throws Exception {
        server.answer("{\"\":{\"activityChannel\":\"store-7\",\"isNatureChannel\":false,\"attributionType\":2}}");
        // a fresh process: no earlier sign-in failure of the app's start (the backend was not there yet)
        ReflectionHelpers.setStaticField(DeviceActivateManager2.class, "instance", null);
        DeviceActivateManager2 manager = DeviceActivateManager2.getInstance();
        List<DeviceActivateBean> results = new ArrayList<>();

        manager.onLoginResult(true);
        manager.fetchDeviceActivate(1, new ActivateResultCallback(results::add));
        manager.onStatusChanged(3);

        assertTrue(MainLooperWait.until(() -> !results.isEmpty()));
        assertEquals(200, results.get(0).code);
        assertEquals("store-7", results.get(0).activityChannel);
        assertFalse(results.get(0).isNatureChannel);
        assertTrue(manager.isActivated());
        assertFalse(server.getRequests().isEmpty());
    }

    @Test
    public void aRequestAfterAFailedActivationTriesAgain() throws Exception {
        ReflectionHelpers.setStaticField(DeviceActivateManager2.class, "instance", null);
        DeviceActivateManager2 manager = DeviceActivateManager2.getInstance();
        List<DeviceActivateBean> results = new ArrayList<>();
        manager.onLoginResult(true);
        manager.onStatusChanged(3);
        manager.fetchDeviceActivate(1, new ActivateResultCallback(results::add));
        assertTrue(MainLooperWait.until(() -> !results.isEmpty()));
        assertEquals(500, results.get(0).code); // no answer yet: the request and its retry fail

        server.answer("{\"\":{\"activityChannel\":\"store-7\"}}");
        manager.fetchDeviceActivate(1, new ActivateResultCallback(results::add));
        assertTrue(MainLooperWait.until(() -> results.size() == 2));
        assertEquals(200, results.get(1).code);
    }
}
