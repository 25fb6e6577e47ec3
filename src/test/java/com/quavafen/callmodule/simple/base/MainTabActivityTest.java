package com.quavafen.callmodule.simple.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.quavafen.callmodule.R;
import com.quavafen.callmodule.simple.view.BottomTabLayout;
import com.quavafen.callmodule.simple.view.TabState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * The bottom-tab screen shows the first tab's page, and a tab click swaps the pages; a page loads its data the
 * first time it is seen and hears when it is hidden and shown again.
 */
@RunWith(RobolectricTestRunner.class)
public class MainTabActivityTest {

    public static class Page extends SimpleFragment<androidx.viewbinding.ViewBinding> {
        int loads, shown, hidden;

        @Override
        public void initBinding(LayoutInflater inflater, ViewGroup container) {
            FrameLayout root = new FrameLayout(inflater.getContext());
            setBinding(() -> root);
        }

        @Override
        public void initView() {
        }

        @Override
        public void lazyLoad() {
            loads++;
        }

        @Override
        public void doFragmentVisible() {
            shown++;
        }

        @Override
        public void doFragmentHide() {
            hidden++;
        }
    }

    public static class Tabs extends MainTabActivity {
        final Page first = new Page();
        final Page second = new Page();

        @Override
        protected List<TabState> createTabs() {
            List<TabState> tabs = new ArrayList<>();
            tabs.add(new TabState("One", null, 0, "", 0, "", 0, 0, first, 0, -2));
            tabs.add(new TabState("Two", null, 0, "", 0, "", 0, 0, second, 0, -2));
            return tabs;
        }
    }

    @Test
    public void tabClicksSwapThePagesAndEachPageLoadsOnce() {
        Tabs activity = Robolectric.buildActivity(Tabs.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        BottomTabLayout bar = activity.findViewById(R.id.bottom_tab_layout);
        assertEquals(2, bar.getChildCount());
        assertTrue(activity.first.isVisible());
        assertEquals(1, activity.first.loads);

        bar.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.second.isVisible());
        assertFalse(activity.first.isVisible());
        assertEquals(1, activity.first.hidden);

        bar.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.first.isVisible());
        assertEquals(1, activity.first.loads);
        assertEquals(2, activity.first.shown);
    }
}
