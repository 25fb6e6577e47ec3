package com.quavafen.callmodule.guide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.appcompat.app.AppCompatActivity;

import com.quavafen.callmodule.data.local.dao.ThemeDao;
import com.quavafen.callmodule.data.model.ThemeData;
import com.quavafen.callmodule.data.local.ObjectBox;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/** Setting the guide's theme as call show: the downloaded video is checked and the theme saved as the current one. */
@RunWith(RobolectricTestRunner.class)
public class SettingCallShowManagerTest {

    @Test
    public void aDownloadedVideoMakesTheThemeTheCurrentCallShow() throws Exception {
        ObjectBox.init(RuntimeEnvironment.getApplication());
        ThemeData theme = new ThemeData();
        theme.setId("501");
        theme.setTitle("Beach");
        theme.setVideoUrl("http://videos.test/beach.mp4");
        SettingCallShowManager.setCurrentTheme(theme);
        File video = File.createTempFile("beach", ".mp4");
        Files.write(video.toPath(), new byte[1024]);
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        List<Boolean> results = new ArrayList<>();

        SettingCallShowManager.applyDownloadedVideo(activity, video, ok -> {
            results.add(ok);
            return kotlin.Unit.INSTANCE;
        });

        assertEquals(List.of(true), results);
        ThemeData current = ThemeDao.getCurrentSettingTheme();
        assertEquals("501", current.getId());
        assertTrue(current.isCurrentTheme());
    }

    @Test
    public void aFailedDownloadSetsNothing() {
        List<Boolean> results = new ArrayList<>();
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        SettingCallShowManager.applyDownloadedVideo(activity, null, ok -> {
            results.add(ok);
            return kotlin.Unit.INSTANCE;
        });
        assertEquals(List.of(false), results);
    }

    @Test
    public void savingTheCurrentThemeAgainKeepsItsWechatMark() {
        ObjectBox.init(RuntimeEnvironment.getApplication());
        ThemeData stored = new ThemeData();
        stored.setId("601");
        stored.setVideoUrl("http://videos.test/rain.mp4");
        stored.setCurrentTheme(true);
        stored.setCurrentWechatTheme(true);
        ThemeDao.INSTANCE.put(stored);
        ThemeData again = new ThemeData();
        again.setId("601");
        again.setVideoUrl("http://videos.test/rain.mp4");
        SettingCallShowManager.setCurrentTheme(again);

        SettingCallShowManager.saveCurrentTheme();

        ThemeData saved = ThemeDao.getCurrentSettingTheme();
        ThemeDao.INSTANCE.remove(saved);
        assertTrue(saved.isCurrentWechatTheme());
    }
}
