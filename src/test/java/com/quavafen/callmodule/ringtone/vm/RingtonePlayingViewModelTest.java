package com.quavafen.callmodule.ringtone.vm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import com.google.gson.Gson;
import com.quavafen.callmodule.data.model.ThemeData;
import com.quavafen.callmodule.ringtone.bean.PlayingState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.Arrays;
import java.util.List;

/**
 * Ringtone playback: the chosen song plays, "next" skips the ad rows (and finds none in a list of ads only), pause stops the
 * player, and the player is released with the model.
 */
@RunWith(RobolectricTestRunner.class)
public class RingtonePlayingViewModelTest {

    private static final String A = "http://songs.test/a.mp4";
    private static final String B = "http://songs.test/b.mp4";

    @Test
    public void playsTheChosenSongThenTheNextNonAdSongAndPauses() {
        for (String url : new String[]{A, B}) {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(30000, 0));
        }
        List<ThemeData> songs = Arrays.asList(new Gson().fromJson("[{\"songName\":\"A\",\"videoUrl\":\"" + A + "\"},"
                + "{\"songName\":\"Ad\",\"advertisement\":{}},{\"songName\":\"B\",\"videoUrl\":\"" + B + "\"}]", ThemeData[].class));
        RingtonePlayingViewModel model = new RingtonePlayingViewModel(RuntimeEnvironment.getApplication());
        model.setPlaylist(3, songs, 0, false);

        model.playTheme(3, songs.get(0));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(model.getPlayer().isPlaying());
        assertEquals("A", model.getSongName().getValue());

        model.playNext();
        shadowOf(Looper.getMainLooper()).idle();
        PlayingState state = model.getPlayingStateData().getValue();
        assertEquals("B", model.getSongName().getValue());
        assertEquals(2, state.getPosition());
        assertTrue(state.isPlaying());

        model.pausePlayback();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(model.getPlayingStateData().getValue().isPlaying());
        assertFalse(model.getPlayer().isPlaying());
    }

    @Test
    public void nextAndPreviousInAListOfAdsOnlyPlayNothing() throws Exception {
        List<ThemeData> ads = Arrays.asList(new Gson().fromJson("[{\"advertisement\":{}},{\"advertisement\":{}}]", ThemeData[].class));
        RingtonePlayingViewModel model = new RingtonePlayingViewModel(RuntimeEnvironment.getApplication());
        model.setPlaylist(4, ads, 0, false);
        Thread skipping = new Thread(() -> {
            model.playNext();
            model.playPrevious();
        });
        skipping.setDaemon(true);
        skipping.start();
        skipping.join(5000);
        assertFalse("next/previous never returned", skipping.isAlive());
        assertFalse(model.getPlayer().isPlaying());
    }

    @Test
    public void clearingTheModelReleasesItsPlayer() {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(A), new ShadowMediaPlayer.MediaInfo(30000, 0));
        List<ThemeData> songs = Arrays.asList(new Gson().fromJson("[{\"songName\":\"A\",\"videoUrl\":\"" + A + "\"}]", ThemeData[].class));
        ViewModelStore store = new ViewModelStore();
        RingtonePlayingViewModel model = new ViewModelProvider(store, ViewModelProvider.AndroidViewModelFactory
                .getInstance(RuntimeEnvironment.getApplication())).get(RingtonePlayingViewModel.class);
        model.setPlaylist(3, songs, 0, false);
        model.playTheme(3, songs.get(0));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(model.getPlayer().canPlay());
        store.clear();
        assertFalse(model.getPlayer().canPlay());
    }
}
