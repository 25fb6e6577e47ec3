package com.quavafen.callshow.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager2.widget.ViewPager2;

import backend.BackendServer;
import callshow.common.error.ErrorFragment;
import callshow.common.function.shortcut.ShortcutHelper;
import callshow.common.function.shortcut.ShortcutParcel;
import callshow.common.function.shortcut.ShortcutType;
import com.google.android.material.tabs.TabLayout;
import com.quavafen.callshow.bean.MainTabBean;
import com.escalate.enmity.LottiePlaceholder;
import com.quavafen.callmodule.subject.fragment.SubjectListFrag;
import com.quavafen.callshow.module.launch.LaunchActivity;

import java.io.File;
import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The main screen shows the tabs that the backend gives, in their order, each with its page. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private BackendServer backend;
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    private List<Fragment> pagesFor(String data, Intent shortcut) throws Exception {
        backend = new BackendServer(new File(getClass().getResource("/app/" + data).toURI()));
        System.setProperty("backend", backend.start());
        LottiePlaceholder.install();
        Intent main = null;
        if (shortcut != null) { // the launch screen hands the shortcut on to the main screen, through ARouter
            // ARouter starts pages from the Application it was first given, and Robolectric keeps statics from test to test
            Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
            context.setAccessible(true);
            context.set(null, RuntimeEnvironment.getApplication());
            Robolectric.buildActivity(LaunchActivity.class, shortcut).setup();
            for (int i = 0; i < 100 && main == null; i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
                main = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            }
        }
        controller = Robolectric.buildActivity(MainActivity.class, main).setup();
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
        List<Fragment> pages = pagesFor("tabs", null);
        assertEquals(2, pages.size());
        assertTrue(pages.get(0) instanceof SubjectListFrag);
        assertTrue(pages.get(1) instanceof ErrorFragment);
        ViewPager2 pager = activity.findViewById(com.escalate.enmity.R.id.view_pager);
        assertEquals(2, pager.getAdapter().getItemCount());
        TabLayout tabs = activity.findViewById(com.escalate.enmity.R.id.tab_view);
        assertEquals(2, tabs.getTabCount());
        assertEquals("topics", ((MainTabBean) tabs.getTabAt(0).getTag()).getTitle()); // the tab over the first page
    }

    @Test
    public void aShortcutOpensTheTabItAimsAt() throws Exception {
        ShortcutParcel parcel = new ShortcutParcel(ShortcutType.APP_SHORTCUT, "x", "", "/app/other", 0);
        pagesFor("tabs", ShortcutHelper.createIntent(RuntimeEnvironment.getApplication(), parcel));
        ViewPager2 pager = activity.findViewById(com.escalate.enmity.R.id.view_pager);
        assertEquals(1, pager.getCurrentItem()); // "other", second in the tabs' order, first in the reply
    }
}
