package com.quavafen.callmodule.fakepage.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import com.quavafen.callmodule.R;
import com.quavafen.callmodule.fakepage.fragment.FakeWebThemeDetailFragment;
import com.quavafen.callmodule.guide.SettingCallShowManager;
import com.quavafen.callmodule.ui.media.VideoPlayerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The fake web-theme detail page puts the theme's video in its player and applies that theme as call show. */
@RunWith(RobolectricTestRunner.class)
public class FakeWebThemeDetailActivityTest {

    @Test
    public void playsTheThemesVideoAndAppliesIt() {
        // the route's extras are named by hidden (empty) strings
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FakeWebThemeDetailActivity.class)
                .putExtra("", "http://videos.test/wave.mp4");
        FakeWebThemeDetailActivity activity = Robolectric.buildActivity(FakeWebThemeDetailActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        ViewGroup video = activity.findViewById(R.id.fl_video_container);
        assertEquals(1, video.getChildCount());
        assertTrue(video.getChildAt(0) instanceof VideoPlayerView);

        // "apply" hands the theme to the call-show setting
        FakeWebThemeDetailFragment page = (FakeWebThemeDetailFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fl_container);
        activity.findViewById(R.id.tv_magic).performClick();
        assertSame(page.getThemeData(), SettingCallShowManager.getCurrentTheme());
    }
}
