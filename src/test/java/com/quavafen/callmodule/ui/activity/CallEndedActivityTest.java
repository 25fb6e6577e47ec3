package com.quavafen.callmodule.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import com.quavafen.callmodule.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The post-call card (IdleView) calls the number back, or closes. */
@RunWith(RobolectricTestRunner.class)
public class CallEndedActivityTest {

    private CallEndedActivity card() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CallEndedActivity.class)
                .setData(Uri.fromParts("tel", "13800138000", null));
        return Robolectric.buildActivity(CallEndedActivity.class, intent).setup().get();
    }

    @Test
    public void callBackDialsTheNumber() {
        CallEndedActivity activity = card();
        activity.findViewById(R.id.btn_call).performClick();
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13800138000", dial.getData().toString());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void closeFinishesTheCard() {
        CallEndedActivity activity = card();
        activity.findViewById(R.id.btn_close).performClick();
        assertTrue(activity.isFinishing());
    }
}
