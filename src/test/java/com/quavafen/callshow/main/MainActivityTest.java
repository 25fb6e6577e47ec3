package com.quavafen.callshow.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager2.widget.ViewPager2;

import backend.BackendServer;
import callshow.common.error.ErrorFragment;
import com.google.android.material.tabs.TabLayout;
import com.quavafen.callshow.bean.MainTabBean;
import com.escalate.enmity.LottiePlaceholder;
import com.quavafen.callmodule.subject.fragment.SubjectListFrag;

import java.io.File;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The main screen shows the tabs that the backend gives, in their order, each with its page. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private BackendServer backend;
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    private List<Fragment> pagesFor(String data) throws Exception {
        backend = new BackendServer(new File(getClass().getResource("/app/" + data).toURI()));
        System.setProperty("backend", backend.start());
        LottiePlaceholder.install();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        MainViewModel model = new ViewModelProvider(activity).get(MainViewModel.class);
        for (int i = 0; i < 200 && model.getFragments().getValue() == null && model.getEmpty().getValue() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        if (model.getFragments().getValue() == null) throw new AssertionError("no pages, empty=" + model.getEmpty().getValue() + ", backend got " + backend.getRequests());
        return model.getFragments().getValue();
    }

    @After
    public void stopBackend() {
        controller.destroy(); // its bus observers go with it (the bus keys are hidden, so all share one)
        backend.stop();
        System.clearProperty("backend");
    }

    @Test
    public void theBackendsTabsShowInTheirOrderWithTheirPages() throws Exception {
        List<Fragment> pages = pagesFor("tabs");
        assertEquals(2, pages.size());
        assertTrue(pages.get(0) instanceof SubjectListFrag);
        assertTrue(pages.get(1) instanceof ErrorFragment);
        ViewPager2 pager = activity.findViewById(com.escalate.enmity.R.id.view_pager);
        assertEquals(2, pager.getAdapter().getItemCount());
        TabLayout tabs = activity.findViewById(com.escalate.enmity.R.id.tab_view);
        assertEquals(2, tabs.getTabCount());
        assertEquals("topics", ((MainTabBean) tabs.getTabAt(0).getTag()).getTitle()); // the tab over the first page
    }
}
