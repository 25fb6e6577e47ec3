package com.quavafen.callmodule.ui.activity;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The feedback page counts the characters typed. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackActivityTest {

    @Test
    public void theCounterFollowsTheText() {
        FeedbackActivity activity = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        activity.getBinding().etContent.setText("hello");
        assertEquals("5", activity.getBinding().tvTextnum.getText().toString());
        activity.getBinding().tvSubmit.performClick();
    }
}
