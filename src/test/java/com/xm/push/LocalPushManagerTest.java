package com.xm.push;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.obraren.tool.utils.MmkvStore;
import com.xm.push.notify.NotificationCloseReceiver;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

import unnamed.AdSwitch;

/** Local push: the cached push list is shown as notifications, turning push off clears them, closing one shows it again. */
@RunWith(RobolectricTestRunner.class)
public class LocalPushManagerTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private ShadowNotificationManager notifications;

    @Before
    public void cachePushList() {
        notifications = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
        MmkvStore.putString("key_push_config", "[{\"id\":5,\"style\":\"image\",\"title\":\"t\",\"content\":\"c\"}]");
    }

    @Test
    public void theCachedPushIsShownAsANotification() {
        LocalPushManager.pushProps(app, true);
        assertEquals(1, notifications.size());
    }

    @Test
    public void turningPushOffClearsAndStopsIt() {
        LocalPushManager.pushProps(app, true);
        LocalPushManager.updatePushState(app, false);
        assertEquals(0, notifications.size());
        MmkvStore.putLong("KEY_LAST_CLOSE_NOTIFY_TIMESTAMP_6666", 0L);
        LocalPushManager.pushProps(app, true);
        assertEquals(0, notifications.size());
    }

    @Test
    public void closingTheResidentNotificationShowsItAgain() {
        AdSwitch.INSTANCE.setEnabled(true);
        LocalPushManager.pushProps(app, true);
        ((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
        MmkvStore.putLong("KEY_LAST_CLOSE_NOTIFY_TIMESTAMP_6666", 0L);
        app.sendBroadcast(new Intent(NotificationCloseReceiver.ACTION_CLOSE));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, notifications.size());
    }
}
