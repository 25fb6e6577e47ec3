package com.quavafen.callshow.module.launch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.escalate.enmity.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The hot-start splash opens over the page without the cold start's loading bar, and with no splash ad it closes at once. */
@RunWith(RobolectricTestRunner.class)
public class LaunchAdActivityTest {

    @Test
    public void theSplashOpensAndClosesWithoutAnAd() {
        Activity activity = Robolectric.buildActivity(LaunchAdActivity.class).setup().get();
        assertEquals(View.GONE, activity.findViewById(R.id.launch_process).getVisibility());
        assertTrue(activity.isFinishing());
    }
}
