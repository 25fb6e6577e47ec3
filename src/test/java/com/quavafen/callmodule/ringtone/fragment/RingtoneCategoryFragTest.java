package com.quavafen.callmodule.ringtone.fragment;

import static com.quavafen.callmodule.FeaturesBackend.idleUntil;
import static com.quavafen.callmodule.FeaturesBackend.resource;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.arch.core.internal.FastSafeIterableMap;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.escalate.enmity.LottiePlaceholder;
import com.quavafen.callmodule.FeaturesBackend;
import com.quavafen.callmodule.R;
import com.quavafen.callmodule.ringtone.widget.RingtoneTabView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

/**
 * The ringtone page: categories from the backend become tabs, each tab lists that category's ringtones; a view made
 * again leaves no old tabs observing the page.
 */
@RunWith(RobolectricTestRunner.class)
public class RingtoneCategoryFragTest {

    private FeaturesBackend backend;
    private ActivityController<AppCompatActivity> host;

    @After
    public void stop() {
        if (backend != null) backend.stop();
        if (host != null) host.destroy(); // its bus observers go with it (the bus keys are hidden, so all share one)
    }

    @Test
    public void categoriesBecomeTabsAndTheFirstCategoryListsItsRingtones() throws Exception {
        LottiePlaceholder.install();
        backend = new FeaturesBackend();
        backend.answer(resource("ringtone/categories.json"));
        host = Robolectric.buildActivity(AppCompatActivity.class).setup();
        AppCompatActivity host = this.host.get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new RingtoneCategoryFrag()).commitNow();

        // the categories' reply (to the first request at the root) waits on the main looper while the list pages' reply takes its place
        for (int i = 0; i < 400 && (backend.server.getRequests().stream().noneMatch(r -> r.path.equals("/"))
                || shadowOf(Looper.getMainLooper()).isIdle()); i++) Thread.sleep(25);
        backend.answerEncrypted(resource("ringtone/songs.json"));
        RingtoneTabView tabs = host.findViewById(R.id.tab_view);
        idleUntil(() -> tabs.getTabCount() == 2);
        assertEquals("Hot", ((TextView) tabs.getTabAt(0).getCustomView()).getText().toString());
        assertEquals("New", ((TextView) tabs.getTabAt(1).getCustomView()).getText().toString());

        RecyclerView list = host.findViewById(R.id.recycler_view);
        for (int i = 0; i < 100 && (list == null || list.getAdapter() == null || list.getAdapter().getItemCount() < 2); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(25);
            list = host.findViewById(R.id.recycler_view);
        }
        assertEquals(2, list.getAdapter().getItemCount());
        TextView title = host.findViewById(R.id.title_text);
        assertEquals("Morning Bell", title.getText().toString());
    }

    @Test
    public void aRecreatedViewLeavesNoOldTabsObservingThePage() throws Exception {
        LottiePlaceholder.install();
        backend = new FeaturesBackend();
        host = Robolectric.buildActivity(AppCompatActivity.class).setup();
        FragmentManager fragments = host.get().getSupportFragmentManager();
        RingtoneCategoryFrag page = new RingtoneCategoryFrag();
        fragments.beginTransaction().add(android.R.id.content, page).commitNow();
        RingtoneTabView oldTabs = page.requireView().findViewById(R.id.tab_view);
        fragments.beginTransaction().detach(page).commitNow();
        fragments.beginTransaction().attach(page).commitNow();
        FastSafeIterableMap<Object, Object> observers = ReflectionHelpers.getField(page.getLifecycle(), "mObserverMap");
        assertFalse(observers.contains(oldTabs));
    }
}
