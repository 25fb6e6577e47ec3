package com.quavafen.callmodule.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.quavafen.callmodule.ui.activity.FixToolActivity;

import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The strong permission prompt leads to the repair tool or tells its listener it was closed; the floating-window guide shows its hint and closes on a tap. */
@RunWith(RobolectricTestRunner.class)
public class PermissionStrongDialogTest {

    @Test
    public void confirmOpensTheRepairToolAndCloseTellsTheListener() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        PermissionStrongDialog confirm = new PermissionStrongDialog(PermissionStrongDialog.Companion.getCALLSHOW(), activity);
        confirm.show(activity.getSupportFragmentManager(), "strong");
        shadowOf(Looper.getMainLooper()).idle();
        confirm.binding.confirmButton.performClick();
        assertEquals(FixToolActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        PermissionStrongDialog close = new PermissionStrongDialog(PermissionStrongDialog.Companion.getCALLSHOW(), activity);
        AtomicInteger closed = new AtomicInteger();
        close.setOptionListener(closed::incrementAndGet);
        close.show(activity.getSupportFragmentManager(), "strong2");
        shadowOf(Looper.getMainLooper()).idle();
        close.binding.closeButton.performClick();
        assertEquals(1, closed.get());
    }

    @Test
    public void theFloatGuideShowsItsHintThenCloses() {
        PermissionFloatDialog guide = Robolectric.buildActivity(PermissionFloatDialog.class).setup().get();
        guide.binding.includeDialog.btnConfirm.performClick();
        assertEquals(View.GONE, guide.binding.includeDialog.layoutContent.getVisibility());
        assertEquals(View.VISIBLE, guide.binding.includeBottomGuide.layoutGuide.getVisibility());
        guide.binding.includeBottomGuide.layoutGuide.performClick();
        assertTrue(guide.isFinishing());
    }
}
