package com.quavafen.callshow.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import backend.BackendServer;
import callshow.common.error.ErrorFragment;
import com.escalate.enmity.LottiePlaceholder;
import com.google.android.material.tabs.TabLayout;
import com.quavafen.callmodule.ringtone.fragment.RingtoneCategoryFrag;

import java.io.File;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The main screen shows the tabs that the backend gives, else the cached ones, each with its page. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private BackendServer backend;
    private MainActivity activity;

    private List<Fragment> pagesFor(String data) throws Exception {
        backend = new BackendServer(new File(getClass().getResource("/app/" + data).toURI()));
        System.setProperty("backend", backend.start());
        LottiePlaceholder.install();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        MainViewModel model = new ViewModelProvider(activity).get(MainViewModel.class);
        for (int i = 0; i < 200 && model.getFragments().getValue() == null && model.getEmpty().getValue() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        if (model.getFragments().getValue() == null) throw new AssertionError("no pages, empty=" + model.getEmpty().getValue() + ", backend got " + backend.getRequests());
        return model.getFragments().getValue();
    }

    private int tabCount() {
        TabLayout tabView = activity.findViewById(com.escalate.enmity.R.id.tab_view);
        return tabView.getTabCount();
    }

    @After
    public void stopBackend() {
        backend.stop();
        System.clearProperty("backend");
    }

    @Test
    public void theBackendsTabsShowInTheirOrderWithTheirPages() throws Exception {
        List<Fragment> pages = pagesFor("tabs");
        assertEquals(2, pages.size());
        assertTrue(pages.get(0) instanceof RingtoneCategoryFrag);
        assertTrue(pages.get(1) instanceof ErrorFragment);
        assertEquals(2, tabCount());
        assertTrue(TabStore.INSTANCE.loadTabJson().contains("/callshow/RingtoneClassifyFragment"));
    }

    @Test
    public void theCachedTabsShowWhenTheBackendGivesNone() throws Exception {
        TabStore.INSTANCE.saveTabJson("[{\"id\":7,\"index\":0,\"type\":3,\"title\":\"cached\"}]");
        List<Fragment> pages = pagesFor("notabs");
        assertEquals(1, pages.size());
        assertEquals(1, tabCount());
    }
}
