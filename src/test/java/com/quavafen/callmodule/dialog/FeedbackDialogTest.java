package com.quavafen.callmodule.dialog;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.quavafen.callmodule.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The feedback dialog submits only when a reason is ticked. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackDialogTest {

    @Test
    public void submittingNeedsATickedReason() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FeedbackDialog dialog = new FeedbackDialog();
        dialog.show(activity.getSupportFragmentManager(), "feedback");
        shadowOf(Looper.getMainLooper()).idle();
        dialog.requireView().findViewById(R.id.submit_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(dialog.isAdded());

        RecyclerView reasons = dialog.requireView().findViewById(R.id.recyclerView);
        reasons.measure(0, 0);
        reasons.layout(0, 0, 720, 1280);
        reasons.getChildAt(1).performClick();
        dialog.requireView().findViewById(R.id.submit_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isAdded());
    }
}
