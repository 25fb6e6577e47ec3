package com.test.rommatch.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.robolectric.RuntimeEnvironment;

import com.escalate.enmity.MainLooperWait;
import com.quavafen.callmodule.util.PermissionHelper;
import com.test.rommatch.entity.AutoPermission;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

/** Permission setup (config, else the ROM's defaults) as the call module starts it, and the status queries after it. */
@RunWith(RobolectricTestRunner.class)
public class PermissionManager2Test {

    @Test
    public void setupGivesTheRequiredListAndItsStatusFollowsTheSystem() {
        // a Vivo phone: the call module asks for the floating window and the ringtone setting there
        ShadowBuild.setBrand("vivo");
        ShadowBuild.setManufacturer("vivo");
        ReflectionHelpers.setStaticField(com.blankj.utilcode.util.RomUtils.class, "bean", null);
        ReflectionHelpers.setStaticField(PermissionManager2.class, "mInitialized", false);
        Application app = RuntimeEnvironment.getApplication();
        PermissionHelper.INSTANCE.uploadPermissionInfo(app);
        assertTrue(MainLooperWait.until(PermissionManager2::isInitialized));

        List<Integer> required = new ArrayList<>();
        for (AutoPermission permission : PermissionManager2.getRequiredPermissions()) {
            required.add(permission.getType());
        }
        assertEquals(List.of(1, 31), required);
        assertTrue(PermissionManager2.getAllPermissions().size() >= required.size());
        assertFalse(PermissionManager2.areRequiredPermissionsGranted());

        // writing settings is allowed on Robolectric's device; the floating window was the one missing
        ShadowSettings.setCanDrawOverlays(true);
        assertTrue(PermissionManager2.areRequiredPermissionsGranted());
        // auto-start has no system query and stays unconfirmed, so not every permission is granted
        assertFalse(PermissionManager2.areAllPermissionsGranted());
    }
}
