package com.quavafen.callmodule.ui.permission.fake.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.quavafen.callmodule.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowSettings;

/** A ROM's permission-list screen: "system setting" opens the permission guide, and once both are granted it closes with RESULT_OK. */
@RunWith(RobolectricTestRunner.class)
public class WeiLanPermissionListActivityTest {

    @Test
    public void theListClosesWhenBothPermissionsAreGranted() {
        WeiLanPermissionListActivity activity = Robolectric.buildActivity(WeiLanPermissionListActivity.class).setup().get();
        activity.findViewById(R.id.setting_text).performClick();
        ShadowActivity.IntentForResult opened = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(31, opened.requestCode);

        com.quavafen.callmodule.ui.permission.CallshowPermissionManagerTest.allowWriteSettings(true);
        ShadowSettings.setCanDrawOverlays(true);
        shadowOf(activity).receiveResult(opened.intent, Activity.RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }
}
