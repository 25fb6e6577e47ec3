package com.xm.ark.support.views.ticker;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The number roll ends on the new number, also when the view leaves its window while rolling. */
@RunWith(RobolectricTestRunner.class)
public class TickerViewTest {

    @Test
    public void leavingTheWindowWhileRollingShowsTheNewNumber() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout root = new FrameLayout(activity);
        activity.setContentView(root);
        TickerView ticker = new TickerView(activity);
        root.addView(ticker);
        ticker.setText("10", false);

        ticker.setText("99");
        root.removeView(ticker);

        assertEquals("99", ticker.getText().toString());
    }
}
