package com.xm.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.escalate.enmity.BackendRule;
import com.escalate.enmity.MainLooperWait;
import com.obraren.tool.utils.MmkvStore;
import com.xm.push.notify.NotificationCloseReceiver;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

import unnamed.AdSwitch;

/** Local push: the backend's push interval is kept, its push list (else the cached one) is shown as notifications, turning push off clears them, closing one shows it again. */
@RunWith(RobolectricTestRunner.class)
public class LocalPushManagerTest {

    @Rule
    public BackendRule server = new BackendRule();

    private final Application app = RuntimeEnvironment.getApplication();
    private ShadowNotificationManager notifications;

    @Before
    public void cachePushList() {
        notifications = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
        MmkvStore.putString("key_push_config", "[{\"id\":5,\"style\":\"image\",\"title\":\"t\",\"content\":\"c\"}]");
    }

    @Test
    public void theBackendsPushIntervalIsKept() throws Exception {
        server.answerAt("tool-appbase-service/api/commonAppConfig/frameViewTimeConfig.json", "{\"\": true, \"data\": {\"minutes\": 5}}");
        LocalPushManager.init(app);
        assertTrue(MainLooperWait.until(() -> MmkvStore.getLongOr("key_push_interval", 0L) == 5 * 60 * 1000L));
    }

    @Test
    public void theBackendsPushListIsShownAndCached() throws Exception {
        server.answerAt("tool-appbase-service/api/push/list.json", "{\"\": true, \"data\": [{\"id\": 7, \"style\": \"image\", \"title\": \"b\"}]}");
        MmkvStore.putLong("KEY_LAST_CLOSE_NOTIFY_TIMESTAMP_6666", 0L);
        LocalPushManager.pushProps(app, false);
        assertTrue(MainLooperWait.until(() -> MmkvStore.getStringOrEmpty("key_push_config").contains("\"id\":7")));
        assertEquals(1, notifications.size());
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
