package com.quavafen.callshow.main.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.Gravity;

import com.quavafen.callshow.main.BackPressAdListener;
import com.quavafen.callshow.main.MainBackPressed;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** When the exit ad shows, the flow-ad strip opens at the top of the screen; with no flow ad within 3 s it closes. */
@RunWith(RobolectricTestRunner.class)
public class BackPressFlowAdActivityTest {

    @Test
    public void theStripOpensAtTheTopAndClosesWithoutAnAd() {
        Activity main = Robolectric.buildActivity(Activity.class).setup().get();
        new BackPressAdListener(new MainBackPressed(), main).onAdShowed();
        Intent strip = shadowOf(main).getNextStartedActivity();
        ActivityController<BackPressFlowAdActivity> controller = Robolectric.buildActivity(BackPressFlowAdActivity.class, strip).setup();
        assertEquals(Gravity.TOP, controller.get().getWindow().getAttributes().gravity);
        shadowOf(Looper.getMainLooper()).idleFor(3, TimeUnit.SECONDS);
        assertTrue(controller.get().isFinishing());
        controller.destroy(); // its bus observer goes with it (the bus keys are hidden, so all share one)
    }
}
