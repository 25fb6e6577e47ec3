package com.quavafen.callshow.module.launch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.escalate.enmity.R;
import com.quavafen.callshow.application.ShowApplication;
import com.quavafen.callshow.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The app starts: its Application runs the start chain and the launch screen shows its splash-ad slot. */
@RunWith(RobolectricTestRunner.class)
public class LaunchActivityTest {

    @Test
    public void theAppStartsOnTheLaunchScreen() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof ShowApplication);
        LaunchActivity activity = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(activity.findViewById(R.id.launch_layout_star));
        assertNotNull(activity.findViewById(R.id.ad_container));
    }

    @Test
    public void aFreshAppGoesOnToTheMainScreen() {
        Robolectric.buildActivity(LaunchActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }
}
