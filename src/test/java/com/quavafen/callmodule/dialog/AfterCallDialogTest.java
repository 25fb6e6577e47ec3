package com.quavafen.callmodule.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.widget.TextView;

import backend.BackendServer;
import com.quavafen.callmodule.R;

import java.io.File;
import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.AppSettings;

/** When a call ends and the server doesn't hide it, the after-call card shows the time of the call until closed. */
@RunWith(RobolectricTestRunner.class)
public class AfterCallDialogTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private void phoneState(String state, String number) {
        app.sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
                .putExtra(TelephonyManager.EXTRA_STATE, state).putExtra(TelephonyManager.EXTRA_INCOMING_NUMBER, number));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void anEndedCallShowsTheAfterCallCard() throws Exception {
        BackendServer backend = new BackendServer(new File(getClass().getResource("/app/aftercall").toURI()));
        System.setProperty("backend", backend.start());
        try {
            AppSettings.setCachedValue("200");
            Calendar rang = Calendar.getInstance();
            phoneState(TelephonyManager.EXTRA_STATE_RINGING, "13700137000");
            phoneState(TelephonyManager.EXTRA_STATE_IDLE, null);
            Intent card = null;
            for (int i = 0; i < 100 && card == null; i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
                card = shadowOf(app).getNextStartedActivity();
            }
            assertEquals(AfterCallDialog.class.getName(), card.getComponent().getClassName());
            AfterCallDialog dialog = Robolectric.buildActivity(AfterCallDialog.class, card).setup().get();
            assertFalse(dialog.isFinishing());
            // the moment the phone rang (the hidden day-part words and the minute's leading zero are empty here)
            String time = rang.get(Calendar.HOUR_OF_DAY) + ":" + rang.get(Calendar.MINUTE);
            assertEquals(time, ((TextView) dialog.findViewById(R.id.tv_time)).getText().toString());
            dialog.findViewById(R.id.tv_close).performClick();
            assertTrue(dialog.isFinishing());
        } finally {
            backend.stop();
            System.clearProperty("backend");
        }
    }
}
