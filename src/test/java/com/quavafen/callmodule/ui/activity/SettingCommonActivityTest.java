package com.quavafen.callmodule.ui.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import com.quavafen.callmodule.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import com.quavafen.callmodule.util.MmkvFlags;

/** The call-show switch: turning it off asks first, turning it back on restores the theme ringtone; both are stored. */
@RunWith(RobolectricTestRunner.class)
public class SettingCommonActivityTest {

    @Test
    public void theCallShowSwitchIsStored() throws Exception {
        MmkvFlags.INSTANCE.setFirstFlag(true);
        SettingCommonActivity activity = Robolectric.buildActivity(SettingCommonActivity.class).setup().get();
        assertTrue(activity.getBinding().switchCallShow.isChecked());

        activity.getBinding().itemCallShow.performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.tv_confirm).performClick();
        assertFalse(MmkvFlags.INSTANCE.getFirstFlag());
        assertFalse(activity.getBinding().switchCallShow.isChecked());

        activity.getBinding().itemCallShow.performClick();
        ThemeDetailActTest.run(500);
        assertTrue(MmkvFlags.INSTANCE.getFirstFlag());
        assertTrue(activity.getBinding().switchCallShow.isChecked());
    }
}
