package com.xm.ark.privacyAgreement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;

import com.xm.ark.R;
import com.xm.ark.deviceActivate.DeviceActivateManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The first-run privacy dialog: agreeing stores the consent; refusing twice does not. */
@RunWith(RobolectricTestRunner.class)
public class PrivacyAgreementDialogTest {

    private final List<Integer> choices = new ArrayList<>();
    private Activity activity;

    @Before
    public void show() {
        DeviceActivateManager.getInstance().setPrivacyAccepted(false);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        DeviceActivateManager.getInstance().showPrivacyChoice(activity, new PrivacyChoiceCallback() {
            @Override
            public void onChoice(int choice) {
                choices.add(choice);
            }

            @Override
            public void onDismiss() {
            }
        });
    }

    @Test
    public void agreeStoresConsent() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.agree).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        assertEquals(List.of(DeviceActivateManager.CHOICE_AGREE), choices);
        assertTrue(DeviceActivateManager.getInstance().isPrivacyAccepted());
    }

    @Test
    public void refusingTwiceLeavesConsentUnset() {
        ShadowDialog.getLatestDialog().findViewById(R.id.disagree).performClick();
        Dialog again = ShadowDialog.getLatestDialog();
        again.findViewById(R.id.disagree).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        assertEquals(List.of(DeviceActivateManager.CHOICE_DISAGREE), choices);
        assertFalse(DeviceActivateManager.getInstance().isPrivacyAccepted());
        assertTrue(activity.isFinishing());
    }
}
