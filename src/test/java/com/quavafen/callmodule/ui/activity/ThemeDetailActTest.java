package com.quavafen.callmodule.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.escalate.enmity.LottiePlaceholder;
import com.quavafen.callmodule.R;
import com.quavafen.callmodule.data.local.ObjectBox;
import com.quavafen.callmodule.data.model.ThemeData;
import com.quavafen.callmodule.ui.media.VideoPlayerView;
import com.quavafen.callmodule.vm.ThemeListViewModel;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

/** The theme-detail page pages through the shared theme list, opens at the theme tapped and plays its video there. */
@RunWith(RobolectricTestRunner.class)
public class ThemeDetailActTest {

    public static void run(long millis) throws InterruptedException {
        for (long t = 0; t < millis; t += 25) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
    }

    public static ThemeData theme(String id) throws Exception {
        ThemeData data = new ThemeData();
        data.setId(id);
        data.setTitle("theme" + id);
        data.setVideoUrl(new File(ThemeDetailActTest.class.getResource("/ui/backend/video/a.mp4").toURI()).getPath());
        return data;
    }

    @Test
    public void theTappedThemeOpensAndPlays() throws Exception {
        LottiePlaceholder.install();
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        ObjectBox.init(RuntimeEnvironment.getApplication());
        ThemeListViewModel.INSTANCE.theme().clear();
        ThemeListViewModel.INSTANCE.theme().add(theme("31"));
        ThemeListViewModel.INSTANCE.theme().add(theme("32"));

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ThemeDetailAct.class).putExtra("", 1);
        ThemeDetailAct activity = Robolectric.buildActivity(ThemeDetailAct.class, intent).setup().get();
        run(1500);

        ViewPager2 pager = (ViewPager2) ((ViewGroup) activity.findViewById(R.id.fc_container)).getChildAt(0);
        assertEquals(2, pager.getAdapter().getItemCount());
        assertEquals(1, pager.getCurrentItem());
        View page = ((RecyclerView) pager.getChildAt(0)).findViewHolderForAdapterPosition(1).itemView;
        ViewGroup videoParent = page.findViewById(R.id.view_video_item_video_parent);
        VideoPlayerView player = (VideoPlayerView) videoParent.getChildAt(videoParent.getChildCount() - 1);
        assertNotNull(player);
        assertEquals(View.GONE, player.findViewById(R.id.iv_play).getVisibility());
    }
}
