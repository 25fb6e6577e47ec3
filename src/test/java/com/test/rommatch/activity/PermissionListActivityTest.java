package com.test.rommatch.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.quavafen.callshow.StringDecoder;
import com.test.rommatch.R;
import com.test.rommatch.util.PermissionManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The permission-repair list screen opens with its list (once, also when recreated); its repair button (once nothing is left to repair) and closing it hand back a result. */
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

    @Test
    public void theRepairButtonClosesTheListWhenNothingIsLeftToRepair() {
        // opened for the overlay permission (its type under the hidden extra key), which doesn't start the repair on its own;
        // none is required (as before setup), so the list drops it and nothing is left to repair
        PermissionManager.getRequiredPermissions().clear();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PermissionListActivity.class).putExtra(StringDecoder.decode(""), 1);
        PermissionListActivity activity = Robolectric.buildActivity(PermissionListActivity.class, intent).setup().get();
        activity.findViewById(R.id.fragment_permission_list_repair).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void aRecreatedListKeepsOneOfEachPane() {
        ActivityController<PermissionListActivity> controller = Robolectric.buildActivity(PermissionListActivity.class).setup();
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        int panes = 0;
        for (Fragment fragment : controller.get().getSupportFragmentManager().getFragments()) {
            if (fragment.getId() == R.id.content_layout) panes++;
        }
        assertEquals(3, panes);
    }
}
