package com.quavafen.callmodule.ui.permission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.Settings;
import android.telecom.TelecomManager;

import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.RomUtils;
import com.obraren.tool.utils.MmkvStore;

import java.lang.reflect.Field;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowSettings;

/**
 * Permissions for setting a call show, per ROM: Xiaomi asks the runtime groups over a tips overlay, Huawei then opens
 * the permission list for write-settings, OPPO/vivo also ask to become the default dialer (Android 12 and later).
 * (The runtime permissions are named by hidden strings, so the system request itself refuses them at run time:
 * the tests take the runtime permissions as granted or as refused before.)
 */
@RunWith(RobolectricTestRunner.class)
public class CallshowPermissionManagerTest {

    private FragmentActivity onRom(String brand) throws Exception {
        ShadowBuild.setBrand(brand);
        ShadowBuild.setManufacturer(brand);
        Field bean = RomUtils.class.getDeclaredField("bean");
        bean.setAccessible(true);
        bean.set(null, null);
        return Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    private AtomicReference<Boolean> request(FragmentActivity activity) {
        AtomicReference<Boolean> result = new AtomicReference<>();
        CallshowPermissionManager.INSTANCE.checkAndRequestPermission(activity, "", granted -> {
            result.set(granted);
            return kotlin.Unit.INSTANCE;
        });
        shadowOf(Looper.getMainLooper()).idle();
        return result;
    }

    /** Settings.System.canWrite answers from the app op. */
    public static void allowWriteSettings(boolean allowed) {
        android.content.Context context = RuntimeEnvironment.getApplication();
        shadowOf(context.getSystemService(android.app.AppOpsManager.class)).setMode(android.app.AppOpsManager.OPSTR_WRITE_SETTINGS,
                android.os.Process.myUid(), context.getPackageName(),
                allowed ? android.app.AppOpsManager.MODE_ALLOWED : android.app.AppOpsManager.MODE_ERRORED);
    }

    private static void grantRuntimeAndSpecial(boolean writeSettings) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("");
        ShadowSettings.setCanDrawOverlays(true);
        allowWriteSettings(writeSettings);
    }

    private static Intent answer(FragmentActivity activity, int resultCode) {
        ShadowActivity shadow = shadowOf(activity);
        Intent started = shadow.peekNextStartedActivityForResult().intent;
        shadow.receiveResult(started, resultCode, null);
        shadowOf(Looper.getMainLooper()).idle();
        return started;
    }

    @Test
    public void xiaomiShowsTheTipsOverlayButNeverAsksAgainWhatWasRefused() throws Exception {
        // every hidden MMKV key is "" at run time, so any flag stored at app start reads as "refused before"
        MmkvStore.putBoolean("", false);
        FragmentActivity activity = onRom("Xiaomi");
        request(activity);
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("PermissionTipsDialog"));

        MmkvStore.putBoolean("", true);
        FragmentActivity again = onRom("Xiaomi");
        assertEquals(false, request(again).get());
        assertNull(again.getSupportFragmentManager().findFragmentByTag("PermissionTipsDialog"));
    }

    @Test
    public void huaweiOpensThePermissionListUntilWriteSettingsIsGranted() throws Exception {
        grantRuntimeAndSpecial(false);
        FragmentActivity activity = onRom("HUAWEI");
        AtomicReference<Boolean> result = request(activity);
        assertNull(result.get());
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("SpecialPermissionFragment"));

        allowWriteSettings(true);
        answer(activity, Activity.RESULT_OK);
        assertEquals(true, result.get());
    }

    @Test
    public void oppoAsksToBeTheDefaultDialer() throws Exception {
        grantRuntimeAndSpecial(true);
        FragmentActivity activity = onRom("OPPO");
        AtomicReference<Boolean> result = request(activity);
        assertNull(result.get());

        TelecomManager telecom = activity.getSystemService(TelecomManager.class);
        shadowOf(telecom).setDefaultDialerPackage(activity.getPackageName());
        Intent asked = answer(activity, Activity.RESULT_OK);
        assertEquals(TelecomManager.ACTION_CHANGE_DEFAULT_DIALER, asked.getAction());
        assertEquals(activity.getPackageName(), asked.getStringExtra(TelecomManager.EXTRA_CHANGE_DEFAULT_DIALER_PACKAGE_NAME));
        assertEquals(true, result.get());
    }
}
