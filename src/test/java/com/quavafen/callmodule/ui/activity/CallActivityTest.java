package com.quavafen.callmodule.ui.activity;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.telecom.Call;

import androidx.fragment.app.Fragment;
import org.robolectric.RuntimeEnvironment;

import com.quavafen.callmodule.R;
import com.quavafen.callmodule.call.CallManager;
import com.quavafen.callmodule.ui.fragment.DialFragment;
import com.quavafen.callmodule.ui.fragment.InCallFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The call screen shows the theme's incoming-call page for a ringing call and the dial page otherwise. */
@RunWith(RobolectricTestRunner.class)
public class CallActivityTest {

    private Fragment shownFor(int state) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CallActivity.class)
                .putExtra(CallManager.extraKey(state), state);
        CallActivity activity = Robolectric.buildActivity(CallActivity.class, intent).create().get();
        activity.getSupportFragmentManager().executePendingTransactions();
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragment_call_container);
    }

    @Test
    public void aRingingCallShowsTheIncomingCallPage() {
        assertTrue(shownFor(Call.STATE_RINGING) instanceof InCallFragment);
    }

    @Test
    public void dialingAndActiveCallsShowTheDialPage() {
        assertTrue(shownFor(Call.STATE_CONNECTING) instanceof DialFragment);
        assertTrue(shownFor(Call.STATE_ACTIVE) instanceof DialFragment);
    }
}
