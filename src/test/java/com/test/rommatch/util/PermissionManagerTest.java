package com.test.rommatch.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;

import com.escalate.enmity.MainLooperWait;
import com.imusic.ringshow.accessibilitysuper.ui.AccessibilityCallback;
import com.imusic.ringshow.accessibilitysuper.util.AccessibilityManagerHolder;
import com.quavafen.callmodule.util.PermissionHelper;
import com.test.rommatch.entity.AutoPermission;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import unnamed.PermissionItem;

/** Automatic granting: the accessibility session opens each permission's settings page, reports each, then the overall result. */
@RunWith(RobolectricTestRunner.class)
public class PermissionManagerTest {

    @Test
    public void accessibilityGuideReportsEachPermissionThenTheResult() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ArrayList<AutoPermission> permissions = new ArrayList<>(List.of(new AutoPermission(1), new AutoPermission(3)));
        PermissionManager.getInstance().init(activity.getApplicationContext(), permissions);
        List<String> events = new ArrayList<>();
        List<Integer> results = new ArrayList<>();

        PermissionManager.getInstance().startAccessibilityGuide(activity, new AccessibilityCallback() {
            @Override
            public void onPermissionClick(PermissionItem item) {
                events.add("click " + item.getType());
            }

            @Override
            public void onPermissionCancel(int pageType) {
            }

            @Override
            public void onPermissionRetry(int pageType) {
            }

            @Override
            public void onPermissionResult(PermissionItem item, boolean granted, int pageType) {
                events.add(item.getType() + (granted ? " granted" : " denied"));
            }

            @Override
            public void setPresenter(Presenter presenter) {
            }

            @Override
            public void onComplete(boolean allGranted) {
                events.add("complete " + allGranted);
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onViewReady(View view) {
            }
        }, results::add);
        AccessibilityManagerHolder.getInstance().start();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));

        assertEquals(List.of("click 1", "1 denied", "click 3", "3 denied", "complete false"), events);
        assertEquals(List.of(0), results);
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(activity.getApplication()).getNextStartedActivity().getAction());
    }

    // Permission setup (config, else the ROM's defaults) as the call module starts it, and the status queries after it.
    @Test
    public void setupGivesTheRequiredListAndItsStatusFollowsTheSystem() {
        // a Vivo phone: the call module asks for the floating window and the ringtone setting there
        ShadowBuild.setBrand("vivo");
        ShadowBuild.setManufacturer("vivo");
        ReflectionHelpers.setStaticField(com.blankj.utilcode.util.RomUtils.class, "bean", null);
        ReflectionHelpers.setStaticField(PermissionManager.class, "mInitialized", false);
        Application app = RuntimeEnvironment.getApplication();
        PermissionHelper.INSTANCE.uploadPermissionInfo(app);
        assertTrue(MainLooperWait.until(PermissionManager::isInitialized));

        List<Integer> required = new ArrayList<>();
        for (AutoPermission permission : PermissionManager.getRequiredPermissions()) {
            required.add(permission.getType());
        }
        assertEquals(List.of(1, 31), required);
        assertTrue(PermissionManager.getAllPermissions().size() >= required.size());
        assertFalse(PermissionManager.areRequiredPermissionsGranted());

        // writing settings is allowed on Robolectric's device; the floating window was the one missing
        ShadowSettings.setCanDrawOverlays(true);
        assertTrue(PermissionManager.areRequiredPermissionsGranted());
        // auto-start has no system query and stays unconfirmed, so not every permission is granted
        assertFalse(PermissionManager.areAllPermissionsGranted());
    }
}
