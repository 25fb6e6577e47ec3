package com.xm.ark.support.functions.widget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;

import com.xm.ark.support.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The widget guide dialog shows its bean's texts, also once the system has recreated it. */
@RunWith(RobolectricTestRunner.class)
public class WidgetGuideDialogTest {

    @Test
    public void aRecreatedGuideShowsItsTextsAgain() {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class).setup();
        WidgetGuideDialog.show(controller.get().getSupportFragmentManager(),
                new WidgetGuideDialog.Builder().setTitle("Add the widget"), null);
        shadowOf(Looper.getMainLooper()).idle();

        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();

        DialogFragment dialog = (DialogFragment) controller.get().getSupportFragmentManager()
                .findFragmentByTag(WidgetGuideDialog.class.getSimpleName());
        assertEquals("Add the widget", ((TextView) dialog.requireView().findViewById(R.id.tv_title)).getText().toString());
    }
}
