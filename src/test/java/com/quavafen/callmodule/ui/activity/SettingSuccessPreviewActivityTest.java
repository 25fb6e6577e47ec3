package com.quavafen.callmodule.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import com.quavafen.callmodule.R;
import com.quavafen.callshow.StringDecoder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The preview of a theme just set gets the theme and its source under the one hidden (empty) key, as the new-user
 * setting puts them: the source, put last, leaves it no theme to play. It ignores Back and confirms with RESULT_OK.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingSuccessPreviewActivityTest {

    @Test
    public void thePreviewHasNoThemeBesideItsSourceAndConfirms() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SettingSuccessPreviewActivity.class)
                .putExtra(StringDecoder.decode(""), ThemeDetailActTest.theme("41"))
                .putExtra(StringDecoder.decode(""), StringDecoder.decode(""));
        SettingSuccessPreviewActivity activity = Robolectric.buildActivity(SettingSuccessPreviewActivity.class, intent).setup().get();
        assertEquals(0, ((ViewGroup) activity.findViewById(R.id.video_container)).getChildCount());

        activity.onBackPressed();
        assertTrue(!activity.isFinishing());
        activity.findViewById(R.id.confirm_view).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }
}
