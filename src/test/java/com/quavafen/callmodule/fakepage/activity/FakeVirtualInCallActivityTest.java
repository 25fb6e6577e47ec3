package com.quavafen.callmodule.fakepage.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.os.Vibrator;
import android.view.View;
import android.widget.TextView;

import com.quavafen.callmodule.R;
import com.quavafen.callmodule.fakepage.fragment.BaseFakeVirtualCallFragment;
import com.quavafen.callmodule.fakepage.fragment.VirtualCallRepository;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The fake incoming call rings with the caller shown; answering swaps the ring controls for the call view. */
@RunWith(RobolectricTestRunner.class)
public class FakeVirtualInCallActivityTest {

    @Test
    public void ringsWithTheCallerShownAndAnswerStartsTheCall() {
        VirtualCallRepository caller = BaseFakeVirtualCallFragment.getRepository();
        caller.setName("Mom");
        caller.setNumber("555 0100");
        FakeVirtualInCallActivity activity = Robolectric.buildActivity(FakeVirtualInCallActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("Mom", ((TextView) activity.findViewById(R.id.tv_nick_name)).getText().toString());
        assertEquals("555 0100", ((TextView) activity.findViewById(R.id.tv_phone)).getText().toString());
        Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
        assertTrue(shadowOf(vibrator).isVibrating());

        activity.findViewById(R.id.iv_answer).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, activity.findViewById(R.id.ll_action_wrap).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.group_calling).getVisibility());
        assertFalse(shadowOf(vibrator).isVibrating());
    }

    @Test
    public void declineEndsTheFakeCall() {
        FakeVirtualInCallActivity activity = Robolectric.buildActivity(FakeVirtualInCallActivity.class).setup().get();
        activity.findViewById(R.id.iv_hang).performClick();
        assertTrue(activity.isFinishing());
    }
}
