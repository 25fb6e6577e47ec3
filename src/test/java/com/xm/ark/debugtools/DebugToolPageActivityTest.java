package com.xm.ark.debugtools;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.xm.ark.base.log.LogConfigE;
import com.xm.ark.base.log.LogManagement;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The debug panel lists the log categories; switching one changes whether that category logs. */
@RunWith(RobolectricTestRunner.class)
public class DebugToolPageActivityTest {

    @Test
    public void logCategorySwitchTogglesTheCategory() {
        DebugToolPageActivity panel = Robolectric.buildActivity(DebugToolPageActivity.class).setup().get();
        LogConfigE category = LogConfigE.values()[0];
        Switch toggle = findSwitch(panel.getWindow().getDecorView(), category.name() + "\n");
        assertNotNull(toggle);
        boolean before = LogManagement.getInstance().isDisEnable(category.getValue());

        toggle.setChecked(!toggle.isChecked());

        assertNotEquals(before, LogManagement.getInstance().isDisEnable(category.getValue()));
    }

    private static Switch findSwitch(View view, String titlePrefix) {
        if (view instanceof LinearLayout && ((LinearLayout) view).getChildCount() == 2
                && ((LinearLayout) view).getChildAt(0) instanceof TextView
                && ((TextView) ((LinearLayout) view).getChildAt(0)).getText().toString().startsWith(titlePrefix)
                && ((LinearLayout) view).getChildAt(1) instanceof Switch) {
            return (Switch) ((LinearLayout) view).getChildAt(1);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                Switch found = findSwitch(((ViewGroup) view).getChildAt(i), titlePrefix);
                if (found != null) return found;
            }
        }
        return null;
    }
}
