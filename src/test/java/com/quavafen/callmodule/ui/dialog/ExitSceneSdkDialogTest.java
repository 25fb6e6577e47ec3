package com.quavafen.callmodule.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;

import backend.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The exit dialog asks for its native ad and closes without one; the default-dialer tip and the "permission refused" tip open, the latter closes on its button. */
@RunWith(RobolectricTestRunner.class)
public class ExitSceneSdkDialogTest {

    @Test
    public void theExitAndTipDialogsOpenAndClose() throws Exception {
        BackendServer server = new BackendServer(new File(getClass().getResource("/ui/backend").toURI()));
        System.setProperty("backend", server.start());
        try {
            AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
            ExitSceneSdkDialog exit = new ExitSceneSdkDialog(activity);
            exit.show();
            for (int i = 0; i < 40; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(25);
            }
            assertTrue(exit.isShowing());
            assertEquals(0, exit.binding.adContainer.getChildCount()); // its position is a hidden (empty) name: no ad source
            exit.dismiss();
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(exit.isShowing());

            DefaultCallTipDialog tip = new DefaultCallTipDialog(2, activity);
            tip.show();
            assertTrue(tip.isShowing());

            PermissionDisagreeTipsDialog refused = new PermissionDisagreeTipsDialog(activity);
            refused.show();
            refused.binding.btnClose.performClick();
            assertFalse(refused.isShowing());
        } finally {
            server.stop();
            System.clearProperty("backend");
        }
    }
}
