package com.quavafen.callmodule.ui.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.escalate.enmity.LottiePlaceholder;
import com.quavafen.callmodule.data.model.Advertisement;
import com.quavafen.callmodule.data.model.ThemeData;
import com.quavafen.callmodule.ui.activity.ThemeDetailActTest;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The theme grid: its in-feed ad goes in at the fourth place (not into a shorter page), and a tapped theme is handed on. */
@RunWith(RobolectricTestRunner.class)
public class ThemeListAdapterTest {

    @Test
    public void theAdTakesTheFourthPlaceAndThemesAreTapped() throws Exception {
        LottiePlaceholder.install();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ThemeListAdapter adapter = new ThemeListAdapter(activity);
        List<ThemeData> themes = new ArrayList<>();
        for (int i = 0; i < 4; i++) themes.add(ThemeDetailActTest.theme("7" + i));
        ThemeData ad = new ThemeData();
        ad.setAdvertisement(new Advertisement());

        adapter.setData(themes.subList(0, 2));
        adapter.addAdData(ad);
        assertEquals(2, adapter.getItemCount());

        adapter.setData(themes);
        adapter.addAdData(ad);
        assertSame(ad, adapter.getDataList().get(3));
        assertNotEquals(adapter.getItemViewType(0), adapter.getItemViewType(3));

        AtomicReference<ThemeData> tapped = new AtomicReference<>();
        adapter.setOnClickListener((theme, position) -> { tapped.set(theme); return null; });
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new GridLayoutManager(activity, 3));
        list.setAdapter(adapter);
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertSame(themes.get(1), tapped.get());

        adapter.removeAdData();
        assertEquals(4, adapter.getItemCount());
    }
}
