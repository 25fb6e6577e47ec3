package com.quavafen.callmodule.ui.permission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.quavafen.callmodule.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** "Ask again": "open" answers true, "give up" answers false, each closes the dialog. */
@RunWith(RobolectricTestRunner.class)
public class PermissionRequestAgainDialogTest {

    @Test
    public void openAndGiveUpAnswerTheCaller() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        List<Boolean> answers = new ArrayList<>();
        PermissionRequestAgainDialog open = PermissionRequestAgainDialog.Companion.show(activity, true, a -> { answers.add(a); return null; });
        shadowOf(Looper.getMainLooper()).idle();
        open.requireView().findViewById(R.id.open).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(open.getDialog());

        PermissionRequestAgainDialog giveUp = PermissionRequestAgainDialog.Companion.show(activity, false, a -> { answers.add(a); return null; });
        shadowOf(Looper.getMainLooper()).idle();
        giveUp.requireView().findViewById(R.id.giveup).performClick();
        assertEquals(List.of(true, false), answers);
    }
}
