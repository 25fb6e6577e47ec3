package com.quavafen.callmodule.guide;

import static com.quavafen.callmodule.FeaturesBackend.idleUntil;
import static org.junit.Assert.assertFalse;

import androidx.appcompat.app.AppCompatActivity;

import com.obraren.tool.utils.MmkvStore;
import com.quavafen.callmodule.FeaturesBackend;

import unnamed.AdSwitch;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The guide step chain (lifecycle, day-first, splash ad, launch) runs to its launch step, which asks the guide
 * router to refresh and turns the splash off; a splash ad that finds no source does not stop it.
 */
@RunWith(RobolectricTestRunner.class)
public class GuideFlowObserverTest {

    private FeaturesBackend backend;

    @After
    public void stop() {
        if (backend != null) backend.stop();
    }

    @Test
    public void aLaterLaunchTheSameDayRunsTheChainToTheLaunchStep() throws Exception {
        MmkvStore.putLong("", System.currentTimeMillis());
        backend = new FeaturesBackend();
        GuideManager.Statics.setSplashEnabled(true);
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        new GuideFlowObserver(new GuideManager(), activity).onChanged("");
        idleUntil(() -> !GuideManager.Statics.getSplashEnabled());
        assertFalse(GuideManager.Statics.getSplashEnabled());
    }

    @Test
    public void withAdsSwitchedOffTheChainStillReachesTheLaunchStep() throws Exception {
        MmkvStore.putLong("", System.currentTimeMillis());
        backend = new FeaturesBackend();
        AdSwitch.setEnabled(false);
        try {
            GuideManager.Statics.setSplashEnabled(true);
            AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
            new GuideFlowObserver(new GuideManager(), activity).onChanged("");
            idleUntil(() -> !GuideManager.Statics.getSplashEnabled());
            assertFalse(GuideManager.Statics.getSplashEnabled());
        } finally {
            AdSwitch.setEnabled(true);
        }
    }
}
