package com.quavafen.callmodule.simple.permission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The permission dialog asks for each listed permission in turn and reports "granted" when all are given. */
@RunWith(RobolectricTestRunner.class)
public class PermissionAsKDialogTest {

    @Test
    public void grantedPermissionsAreReportedAndTheDialogCloses() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_CONTACTS);
        List<String> heard = new ArrayList<>();
        PermissionManager.setPermissions(Arrays.asList(Manifest.permission.CAMERA, Manifest.permission.READ_CONTACTS));
        PermissionManager.setCallback(new PermissionManager.PermissionResultListener() {
            @Override public void denied() { heard.add("denied"); }
            @Override public void forceDenied() { heard.add("forceDenied"); }
            @Override public void grated() { heard.add("granted"); }
        });
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        new PermissionAsKDialog().show(activity.getSupportFragmentManager(), "ask");
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Arrays.asList("granted"), heard);
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("ask"));
    }
}
