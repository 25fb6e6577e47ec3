package com.xm.ark.adcore.logout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.xm.ark.R;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

import backend.BackendServer;

/** The account-cancel screen opens from its launcher; confirming the cancel is sent to the server and closes it. */
@RunWith(RobolectricTestRunner.class)
public class LogoutHintActivityTest {

    private static BackendServer backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        File data = Files.createTempDirectory("logout").toFile();
        // the server's "done" reply: status 0 (the names of its fields are hidden, i.e. empty)
        Files.write(new File(data, "default.json").toPath(), "{\"\":0}".getBytes());
        backend = new BackendServer(data);
        System.setProperty("backend", backend.start());
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
        System.clearProperty("backend");
    }

    @Test
    public void theScreenOpensAndTheConfirmedCancelIsSent() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        new LogoutHintLauncher(app).run();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(LogoutHintActivity.class.getName(), intent.getComponent().getClassName());
        LogoutHintActivity activity = Robolectric.buildActivity(LogoutHintActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.view_logouted).getVisibility());

        activity.findViewById(R.id.btn_logouting_cancel).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.view_cancel_confirm).getVisibility());
        assertFalse(activity.isFinishing());
        activity.findViewById(R.id.btn_cancel_ok).performClick();
        for (int i = 0; i < 100 && !activity.isFinishing(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue(backend.getRequests().stream().anyMatch(r -> r.path.matches("/\\d+")));
        assertTrue(activity.isFinishing());
    }
}
