package com.quavafen.callmodule.data.local.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.robolectric.RuntimeEnvironment;

import com.quavafen.callmodule.data.local.ObjectBox;
import com.quavafen.callmodule.data.model.ThemeData;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The local theme cache: a category's page replaces that same page only, and keeps the theme set as call show. */
@RunWith(RobolectricTestRunner.class)
public class ThemeDaoTest {

    private static ThemeData theme(String id, String videoUrl) {
        ThemeData data = new ThemeData();
        data.setId(id);
        data.setVideoUrl(videoUrl);
        return data;
    }

    @Test
    public void aCategoryPageIsCachedWithTheCurrentThemeInPlace() {
        ObjectBox.init(RuntimeEnvironment.getApplication());
        ThemeDao dao = ThemeDao.INSTANCE;
        ThemeData current = theme("7", "b.mp4");
        current.setCurrentTheme(true);
        dao.put(current);

        dao.putClassTheme(Arrays.asList(theme("1", "a.mp4"), theme("2", "b.mp4")), "hot", 1);
        dao.putClassTheme(Arrays.asList(theme("3", "c.mp4")), "new", 1);
        List<String> page = new ArrayList<>();
        for (ThemeData data : dao.getClassThemeByPage("hot", 1)) page.add(data.getId());
        assertEquals(Arrays.asList("1", "7"), page.stream().sorted().collect(Collectors.toList()));
        assertEquals(1, dao.getClassThemeByPage("new", 1).size());

        dao.putClassTheme(Arrays.asList(theme("4", "d.mp4")), "hot", 2);
        assertEquals(2, dao.getClassThemeByPage("hot", 1).size());
        assertEquals("7", dao.getCurrentSettingTheme().getId());
        assertEquals("4", dao.getClassThemeByPage("hot", 2).get(0).getId());
    }

    @Test
    public void unlikingTheCurrentThemeKeepsItAsCallShow() throws Exception {
        ObjectBox.init(RuntimeEnvironment.getApplication());
        ThemeData current = theme("8", "e.mp4");
        current.setCurrentTheme(true);
        current.setLike(true);
        ThemeDao.INSTANCE.put(current);

        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> ThemeDao.INSTANCE.addLike(current, continuation));

        ThemeData kept = ThemeDao.INSTANCE.getThemeDataBox().get(current.getEntityId());
        ThemeDao.INSTANCE.remove(kept);
        assertTrue(kept.isCurrentTheme());
        assertFalse(kept.isLike());
        assertFalse(current.equals("8")); // a theme equals themes only
    }
}
