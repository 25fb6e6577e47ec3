package com.quavafen.callshow.main;

import static org.junit.Assert.assertEquals;

import com.quavafen.callshow.bean.MainTabBean;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** When the backend gives no tabs, the main screen takes the cached ones; with none cached it shows the retry view. */
@RunWith(RobolectricTestRunner.class)
public class TabListResponseTest {

    private final List<String> titles = new ArrayList<>();
    private final List<String> failures = new ArrayList<>();
    private final TabListResponse response = new TabListResponse(
            list -> { for (MainTabBean tab : list) titles.add(tab.getTitle()); return null; },
            error -> { failures.add(error); return null; });

    @Test
    public void noTabsFromTheBackendShowTheCachedOnes() {
        TabStore.INSTANCE.saveTabJson("[{\"id\":7,\"index\":0,\"type\":3,\"title\":\"cached\"}]");
        response.onSuccess(null);
        assertEquals(List.of("cached"), titles);
    }

    @Test
    public void noTabsAndNoneCachedIsAFailure() {
        com.obraren.tool.utils.MmkvStore.putString("", ""); // the cache key is hidden (empty)
        response.onSuccess(null);
        assertEquals(1, failures.size());
    }
}
