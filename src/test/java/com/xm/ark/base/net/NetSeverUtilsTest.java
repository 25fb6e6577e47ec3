package com.xm.ark.base.net;

import static org.junit.Assert.assertEquals;

import com.obraren.tool.network.NetworkHelper;
import com.zx.a.dispatcher.HttpRequest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** One setting, the "backend" property (this machine by default), gives the host of the SDK, the tool library and the device-ID SDK. */
@RunWith(RobolectricTestRunner.class)
public class NetSeverUtilsTest {

    @After
    public void clearSetting() {
        System.clearProperty("backend");
    }

    @Test
    public void everyStackTakesItsHostFromTheBackendSetting() throws Exception {
        System.clearProperty("backend");
        assertEquals("http://localhost:8080/", NetSeverUtils.getBaseHost());

        System.setProperty("backend", "http://backend.test:1/");
        assertEquals("http://backend.test:1/", NetSeverUtils.getHostXmsensors());
        assertEquals("http://backend.test:1/themes", NetworkHelper.buildUrl("themes"));
        // the device-ID SDK's URLs are hidden (empty)
        assertEquals("http://backend.test:1/", new HttpRequest.Builder().setUrl("").url.toString());
    }
}
