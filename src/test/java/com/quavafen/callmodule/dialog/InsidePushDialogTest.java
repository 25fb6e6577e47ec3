package com.quavafen.callmodule.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.Gravity;

import com.quavafen.callmodule.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The in-app push banner shows at the top of the screen until it is closed. */
@RunWith(RobolectricTestRunner.class)
public class InsidePushDialogTest {

    @Test
    public void theBannerOpensAtTheTopAndCloses() {
        Activity activity = Robolectric.buildActivity(InsidePushDialog.class).setup().get();
        assertEquals(Gravity.TOP, activity.getWindow().getAttributes().gravity);
        activity.findViewById(R.id.close_button).performClick();
        assertTrue(activity.isFinishing());
    }
}
