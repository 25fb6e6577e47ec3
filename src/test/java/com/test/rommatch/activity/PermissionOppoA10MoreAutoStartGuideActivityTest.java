package com.test.rommatch.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.test.rommatch.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The Oppo A10 auto-start guide shows its three steps and closes when tapped. */
@RunWith(RobolectricTestRunner.class)
public class PermissionOppoA10MoreAutoStartGuideActivityTest {

    @Test
    public void showsThreeStepsAndClosesOnTap() {
        PermissionOppoA10MoreAutoStartGuideActivity activity =
                Robolectric.buildActivity(PermissionOppoA10MoreAutoStartGuideActivity.class).setup().get();
        assertEquals(activity.getString(R.string.oppoa10_start_1), ((TextView) activity.findViewById(R.id.tips_tv1)).getText().toString());
        assertEquals(activity.getString(R.string.oppoa10_start_2), ((TextView) activity.findViewById(R.id.tips_tv2)).getText().toString());
        assertEquals(activity.getString(R.string.oppoa10_start_3), ((TextView) activity.findViewById(R.id.tips_tv3)).getText().toString());
        activity.onClick(activity.findViewById(R.id.tips_tv1));
        assertTrue(activity.isFinishing());
    }
}
