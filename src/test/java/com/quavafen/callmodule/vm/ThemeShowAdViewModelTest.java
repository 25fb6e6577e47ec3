package com.quavafen.callmodule.vm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import java.io.File;
import java.util.concurrent.atomic.AtomicInteger;

import backend.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The interstitial around theme pages: with no ad to be had, the page's dismiss callback still runs. */
@RunWith(RobolectricTestRunner.class)
public class ThemeShowAdViewModelTest {

    @Test
    public void anInterstitialThatFailsDismisses() throws Exception {
        BackendServer server = new BackendServer(new File(getClass().getResource("/ui/backend").toURI()));
        System.setProperty("backend", server.start());
        try {
            Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
            ThemeShowAdViewModel model = new ThemeShowAdViewModel(RuntimeEnvironment.getApplication());
            AtomicInteger loaded = new AtomicInteger();
            AtomicInteger dismissed = new AtomicInteger();
            model.showAdWithCallbacks(activity, 3, () -> { loaded.incrementAndGet(); return null; },
                    () -> { dismissed.incrementAndGet(); return null; });
            for (int i = 0; i < 200 && dismissed.get() == 0; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(25);
            }
            assertEquals(0, loaded.get());
            assertEquals(1, dismissed.get());
        } finally {
            server.stop();
            System.clearProperty("backend");
        }
    }
}
