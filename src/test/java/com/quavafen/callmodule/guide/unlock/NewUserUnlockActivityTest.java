package com.quavafen.callmodule.guide.unlock;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.quavafen.callmodule.FeaturesBackend;
import com.quavafen.callmodule.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * The new-user unlock page counts down, then tries the reward ad and the second ad; when neither finds a source
 * the user is unlocked anyway: the success dialog shows and its button closes the page. Cancel leaves it at once;
 * tapping the countdown tries the ads without waiting for it.
 */
@RunWith(RobolectricTestRunner.class)
public class NewUserUnlockActivityTest {

    private FeaturesBackend backend;

    @After
    public void stop() {
        if (backend != null) backend.stop();
    }

    @Test
    public void afterTheCountdownAndTheAdsTheUserIsUnlocked() throws Exception {
        backend = new FeaturesBackend();
        NewUserUnlockActivity cancelled = Robolectric.buildActivity(NewUserUnlockActivity.class).setup().get();
        cancelled.findViewById(R.id.tv_cancel).performClick();
        assertTrue(cancelled.isFinishing());

        NewUserUnlockActivity activity = Robolectric.buildActivity(NewUserUnlockActivity.class).setup().get();
        UnlockSuccessDialog dialog = unlockDialogOf(activity, 100);
        assertNotNull("no unlock dialog", dialog);
        dialog.requireDialog().findViewById(R.id.confirm_button).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void tappingTheCountdownTriesTheAdsAtOnce() throws Exception {
        backend = new FeaturesBackend();
        NewUserUnlockActivity activity = Robolectric.buildActivity(NewUserUnlockActivity.class).setup().get();
        activity.findViewById(R.id.tv_count_down).performClick();
        assertNotNull("no unlock dialog", unlockDialogOf(activity, 10));
    }

    /** Runs the page's main looper in steps of the given ms until its unlock dialog shows. */
    private static UnlockSuccessDialog unlockDialogOf(NewUserUnlockActivity activity, int stepMillis) throws Exception {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(stepMillis));
            Thread.sleep(10);
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                if (f instanceof UnlockSuccessDialog) return (UnlockSuccessDialog) f;
            }
        }
        return null;
    }
}
