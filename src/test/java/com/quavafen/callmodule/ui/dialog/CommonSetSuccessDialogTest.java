package com.quavafen.callmodule.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.escalate.enmity.LottiePlaceholder;
import com.quavafen.callmodule.util.MmkvFlags;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import java.io.File;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import backend.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The set-success dialogs: the banner is asked for, "confirm" marks the first success once and closes; the default-dialer one counts down and closes itself. */
@RunWith(RobolectricTestRunner.class)
public class CommonSetSuccessDialogTest {

    @Test
    public void confirmMarksTheFirstSuccessAndCloses() throws Exception {
        LottiePlaceholder.install();
        BackendServer server = new BackendServer(new File(getClass().getResource("/ui/backend").toURI()));
        System.setProperty("backend", server.start());
        try {
            AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
            CommonSetSuccessDialog dialog = new CommonSetSuccessDialog(CommonSetSuccessDialog.TYPE_CALL, activity);
            AtomicInteger closed = new AtomicInteger();
            dialog.setDismissBlock(() -> { closed.incrementAndGet(); return null; });
            dialog.show();
            for (int i = 0; i < 40; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(25);
            }
            assertFalse(MmkvFlags.INSTANCE.getSeventhFlag());
            dialog.binding.btnConfirm.performClick();
            assertTrue(MmkvFlags.INSTANCE.getSeventhFlag());
            assertFalse(dialog.isShowing());
            assertEquals(1, closed.get());
        } finally {
            server.stop();
            System.clearProperty("backend");
        }
    }

    @Test
    public void theDefaultDialerDialogClosesAfterItsCountdown() {
        LottiePlaceholder.install();
        TestScheduler clock = new TestScheduler();
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        try {
            AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
            DefaultCallSetSuccessDialog dialog = new DefaultCallSetSuccessDialog(activity);
            dialog.show();
            clock.advanceTimeBy(4, TimeUnit.SECONDS);
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(dialog.isShowing());
            assertEquals("4", dialog.binding.tvCountdown.getText().toString());
            clock.advanceTimeBy(1, TimeUnit.SECONDS);
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(dialog.isShowing());
        } finally {
            RxJavaPlugins.reset();
        }
    }
}
