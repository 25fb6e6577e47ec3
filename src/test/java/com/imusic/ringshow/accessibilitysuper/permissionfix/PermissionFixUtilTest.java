package com.imusic.ringshow.accessibilitysuper.permissionfix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.provider.Settings;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A permission's settings page: its own system page where there is one, else the app's details page. */
@RunWith(RobolectricTestRunner.class)
public class PermissionFixUtilTest {

    @Test
    public void opensThePermissionsOwnPageElseTheAppDetails() {
        Application app = RuntimeEnvironment.getApplication();

        PermissionFixUtil.openSettings(app, 31);
        Intent writeSettings = shadowOf(app).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, writeSettings.getAction());
        assertEquals("package:" + app.getPackageName(), writeSettings.getDataString());
        assertTrue((writeSettings.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        PermissionFixUtil.openSettings(app, 3);
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(app).getNextStartedActivity().getAction());
    }
}
