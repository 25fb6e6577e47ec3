package com.quavafen.callmodule.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.quavafen.callmodule.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

/** The preview of a theme just set plays it, ignores Back, and confirms with RESULT_OK. */
@RunWith(RobolectricTestRunner.class)
public class SettingSuccessPreviewActivityTest {

    @Test
    public void thePreviewPlaysTheThemeAndConfirms() throws Exception {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SettingSuccessPreviewActivity.class)
                .putExtra(SettingSuccessPreviewActivity.PARAMS_CURRENT_THEME_DATA, ThemeDetailActTest.theme("41"));
        SettingSuccessPreviewActivity activity = Robolectric.buildActivity(SettingSuccessPreviewActivity.class, intent).setup().get();
        ThemeDetailActTest.run(800);
        assertEquals(android.view.View.GONE, activity.findViewById(R.id.iv_play).getVisibility());

        activity.onBackPressed();
        assertTrue(!activity.isFinishing());
        activity.findViewById(R.id.confirm_view).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }
}
