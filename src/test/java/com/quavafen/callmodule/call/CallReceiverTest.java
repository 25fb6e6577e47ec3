package com.quavafen.callmodule.call;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.WindowManager;

import com.escalate.enmity.LottiePlaceholder;
import com.quavafen.callmodule.data.local.dao.ThemeDao;
import com.quavafen.callmodule.data.model.ThemeData;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;

/** When the phone rings (the app not being the dialer), the call-show overlay covers the screen until the line is idle, and goes once. */
@RunWith(RobolectricTestRunner.class)
public class CallReceiverTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private void phoneState(String state, String number) {
        app.sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
                .putExtra(TelephonyManager.EXTRA_STATE, state).putExtra(TelephonyManager.EXTRA_INCOMING_NUMBER, number));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private long overlays() {
        List<View> views = ((ShadowWindowManagerImpl) Shadow.extract(app.getSystemService(WindowManager.class))).getViews();
        return views.stream().filter(v -> v instanceof CallView).count();
    }

    /** A call rings from a number that has its own (picture) theme. */
    private void ringsWithItsTheme(String id, String number) {
        LottiePlaceholder.install();
        ShadowSettings.setCanDrawOverlays(true);
        ThemeData theme = new ThemeData();
        theme.setId(id);
        theme.setPhoneNumber(number);
        theme.setImageDownloadSuccess(true);
        ThemeDao.INSTANCE.put(theme);
        phoneState(TelephonyManager.EXTRA_STATE_RINGING, number);
    }

    @Test
    public void aRingingCallShowsTheOverlayUntilTheLineIsIdle() {
        ringsWithItsTheme("5", "13900139000");
        assertEquals(1, overlays());
        phoneState(TelephonyManager.EXTRA_STATE_IDLE, null);
        assertEquals(0, overlays());
    }

    @Test
    public void aDismissAfterTheCallPageClosedRemovesNothingTwice() {
        ringsWithItsTheme("6", "13900139001");
        assertEquals(1, overlays());

        Activity callPage = Robolectric.buildActivity(Activity.class).setup().get();
        CallOverlayManager manager = CallOverlayManager.getInstance(callPage);
        manager.dismiss();
        callPage.finish();
        manager.dismiss();
        assertEquals(0, overlays());
    }

    @Test
    public void withoutOverlayPermissionNothingIsShown() {
        ShadowSettings.setCanDrawOverlays(false);
        phoneState(TelephonyManager.EXTRA_STATE_RINGING, "13900139000");
        assertTrue(overlays() == 0);
    }
}
