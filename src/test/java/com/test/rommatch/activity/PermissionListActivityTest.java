package com.test.rommatch.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.test.rommatch.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The permission-repair list screen opens with its list, and closing it hands back a result. */
@RunWith(RobolectricTestRunner.class)
public class PermissionListActivityTest {

    @Test
    public void opensTheListAndClosesWithAResult() {
        PermissionListActivity activity = Robolectric.buildActivity(PermissionListActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(activity.findViewById(R.id.permission_list_rv));
        activity.findViewById(R.id.close_iv).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }
}
