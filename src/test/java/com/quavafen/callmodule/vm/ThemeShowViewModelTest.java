package com.quavafen.callmodule.vm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.lifecycle.LiveData;

import com.quavafen.callmodule.FeaturesBackend;
import com.quavafen.callmodule.data.local.ObjectBox;
import com.quavafen.callmodule.data.local.dao.ThemeDao;
import com.quavafen.callmodule.data.model.ThemeData;

import java.io.File;
import java.util.List;

import backend.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The theme engine: a page of themes from the backend (cached by category), the next pages in turn until an empty
 * one, and a downloaded theme set as the call show with its ringtone. (Setting it for chosen contacts is not run here: at run time the hidden names make the
 * download's temp path and the contact theme's cache path the same file. ContactSelectActivityTest sets a theme for
 * contacts the other way the app does it.)
 */
@RunWith(RobolectricTestRunner.class)
public class ThemeShowViewModelTest {

    private BackendServer server;
    private String base;

    @Before
    public void setUp() throws Exception {
        server = new BackendServer(new File(getClass().getResource("/ui/backend").toURI()));
        base = server.start();
        System.setProperty("backend", base);
        ObjectBox.init(RuntimeEnvironment.getApplication());
        ThemeDao.INSTANCE.getThemeDataBox().removeAll();
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty("backend");
    }

    static <T> T await(LiveData<T> data) throws InterruptedException {
        for (int i = 0; i < 200 && data.getValue() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        return data.getValue();
    }

    private ThemeShowViewModel modelWithTheme(String id) {
        ThemeShowViewModel model = new ThemeShowViewModel();
        ThemeData theme = new ThemeData();
        theme.setId(id);
        theme.setTitle("theme" + id);
        theme.setVideoUrl(base + "video/a.mp4");
        model.setCurrentTheme(theme);
        return model;
    }

    @Test
    public void aThemePageComesFromTheBackendAndIsCached() throws Exception {
        ThemeShowViewModel model = new ThemeShowViewModel();
        model.loadThemeList(true);
        List<ThemeData> page = await(model.getThemeLiveData());
        assertNotNull(server.getRequests().toString(), page);
        assertEquals(2, page.size());
        assertEquals("video/11.mp4", page.get(0).getVideoUrl());
        assertEquals(2, ThemeDao.INSTANCE.getClassThemeByPage("", 1).size());
        assertTrue(server.getRequests().get(0).path.endsWith("lazyWallPaper/new/paper"));
    }

    @Test
    public void eachNextPageIsAskedForInTurn() throws Exception {
        ThemeShowViewModel model = new ThemeShowViewModel();
        model.getNextPageThemeList();
        assertNotNull(await(model.getThemeLiveData()));
        model.getThemeLiveData().setValue(null);
        model.getNextPageThemeList();
        assertNotNull(server.getRequests().toString(), await(model.getThemeLiveData()));
        assertEquals(2, server.getRequests().size());
    }

    @Test
    public void anEmptyNextPageEndsTheList() throws Exception {
        FeaturesBackend empty = new FeaturesBackend();
        try {
            empty.answerAt("tool-activity-service/api/lazyWallPaper/new/paper", empty.encrypted("{\"list\":[]}"));
            ThemeShowViewModel model = new ThemeShowViewModel();
            model.getNextPageThemeList();
            FeaturesBackend.idleUntil(() -> !model.hasMore());
            assertFalse(model.hasMore());
        } finally {
            empty.stop();
        }
    }

    @Test
    public void aDownloadedThemeBecomesTheCallShowWithItsRingtone() throws Exception {
        ThemeShowViewModel model = modelWithTheme("21");
        model.downloadVideo(RuntimeEnvironment.getApplication());
        assertTrue(await(model.getSetThemeLiveData()));
        ThemeData current = ThemeDao.INSTANCE.getCurrentSettingTheme();
        assertEquals("21", current.getId());
        assertFalse(current.getRingtone().isEmpty());
    }

    @Test
    public void aFailedDownloadSetsNothing() throws Exception {
        ThemeShowViewModel model = modelWithTheme("23");
        model.getCurrentTheme().setVideoUrl(base + "video/missing.mp4");
        model.downloadVideo(RuntimeEnvironment.getApplication());
        assertFalse(await(model.getSetThemeLiveData()));
        assertEquals(null, ThemeDao.INSTANCE.getCurrentSettingTheme());
    }
}
