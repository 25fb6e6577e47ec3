package com.xm.ark.adcore.core.launch;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import com.xm.ark.adcore.core.AdCoreConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A launch protocol goes down the chain of handlers to the one that opens it. */
@RunWith(RobolectricTestRunner.class)
public class DeepLinkLauncherTest {

    @Test
    public void webAddressesAndDeepLinksAreOpened() {
        Application app = RuntimeEnvironment.getApplication();
        AdCoreConfig.startLaunch(app, "https://example.com/page");
        Intent web = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertEquals(Uri.parse("https://example.com/page"), web.getData());

        AdCoreConfig.startLaunch(app, "callshow://theme/1");
        Intent deepLink = shadowOf(app).getNextStartedActivity();
        assertEquals(Uri.parse("callshow://theme/1"), deepLink.getData());
    }
}
