package com.quavafen.callmodule.guide;

import static com.quavafen.callmodule.FeaturesBackend.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.quavafen.callmodule.FeaturesBackend;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import unnamed.AdSwitch;

/** The startup guide router takes its guide switches from the server's configuration, only while ads are on. */
@RunWith(RobolectricTestRunner.class)
public class GuideManagerTest {

    private FeaturesBackend backend;
    private ActivityController<AppCompatActivity> host;

    @After
    public void stop() {
        if (host != null) host.destroy(); // the guide's bus observers go with it (the bus keys are hidden, so all share one)
        AdSwitch.setEnabled(true);
        if (backend != null) backend.stop();
    }

    @Test
    public void theServerConfigurationSwitchesTheGuides() throws Exception {
        backend = new FeaturesBackend();
        backend.answer("{\"\":true,\"data\":[{\"functionType\":502},{\"functionType\":601}]}");
        host = Robolectric.buildActivity(AppCompatActivity.class).setup();
        new GuideManager().startGuide(host.get(), true);
        idleUntil(() -> GuideManager.Statics.isPromoEnabled());

        assertTrue(GuideManager.Statics.isPromoEnabled());
        assertTrue(GuideManager.Statics.getCinemaGuide());
        assertEquals(2, GuideManager.Statics.getGuideMode());
    }

    @Test
    public void withAdsOffNoGuideStarts() throws Exception {
        backend = new FeaturesBackend();
        AdSwitch.setEnabled(false);
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        int before = backend.server.getRequests().size();
        new GuideManager().startGuide(activity, true);
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(before, backend.server.getRequests().size());
    }
}
