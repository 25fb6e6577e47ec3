package com.quavafen.callmodule.data.local.dao;

import static org.junit.Assert.assertEquals;

import com.quavafen.callmodule.data.model.TopTab;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The app's start opens the local database; the top tabs are stored once and kept. */
@RunWith(RobolectricTestRunner.class)
public class TabDaoTest {

    @Test
    public void theFirstTabListIsKept() {
        TabDao.INSTANCE.putAll(Arrays.asList(new TopTab(), new TopTab()));
        TabDao.INSTANCE.putAll(Collections.singletonList(new TopTab()));
        assertEquals(2, TabDao.INSTANCE.getTabList().size());
    }
}
