package com.quavafen.callshow.main;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;


import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import unnamed.AdSwitch;

/** Back on the main screen: with ads off, the first press asks to press again and the second exits; with ads on, presses wait out the exit ad's 5 s window. */
@RunWith(RobolectricTestRunner.class)
public class MainBackPressedTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void withAdsOffTheSecondPressWithinTwoSecondsExits() {
        AdSwitch.INSTANCE.setEnabled(false);
        MainBackPressed backPressed = new MainBackPressed();
        assertFalse(backPressed.handleBackPressed(activity));
        assertNotNull(ShadowToast.getLatestToast());
        assertTrue(backPressed.handleBackPressed(activity));
    }

    @Test
    public void aPressAfterTwoSecondsAsksAgain() {
        AdSwitch.INSTANCE.setEnabled(false);
        MainBackPressed backPressed = new MainBackPressed();
        backPressed.handleBackPressed(activity);
        shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS);
        assertFalse(backPressed.handleBackPressed(activity));
    }

    @Test
    public void withAdsOnAndNoAdTheDoubleBackWorksAfterTheFiveSecondAdWindow() {
        AdSwitch.INSTANCE.setEnabled(true);
        MainBackPressed backPressed = new MainBackPressed();
        assertFalse(backPressed.handleBackPressed(activity));
        shadowOf(Looper.getMainLooper()).idleFor(5, TimeUnit.SECONDS);
        assertFalse(backPressed.handleBackPressed(activity));
        assertTrue(backPressed.handleBackPressed(activity));
    }
}
