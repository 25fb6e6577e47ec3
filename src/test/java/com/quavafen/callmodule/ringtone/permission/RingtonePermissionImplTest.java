package com.quavafen.callmodule.ringtone.permission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.quavafen.callmodule.ui.permission.CallshowPermissionManagerTest;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** Permissions for setting a ringtone: write-settings is asked through the permission list, however that list is left. */
@RunWith(RobolectricTestRunner.class)
public class RingtonePermissionImplTest {

    @Test
    public void closingThePermissionListAfterGrantingAnswers() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("");
        CallshowPermissionManagerTest.allowWriteSettings(false);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        AtomicReference<Boolean> result = new AtomicReference<>();
        new RingtonePermissionImpl().checkAndRequestPermission(activity, granted -> {
            result.set(granted);
            return kotlin.Unit.INSTANCE;
        });

        CallshowPermissionManagerTest.allowWriteSettings(true);
        ShadowActivity shadow = shadowOf(activity);
        Intent list = shadow.peekNextStartedActivityForResult().intent;
        shadow.receiveResult(list, Activity.RESULT_CANCELED, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(true, result.get());
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("SpecialPermissionFragment"));
    }
}
