package com.quavafen.callmodule.guide.video;

import static com.quavafen.callmodule.FeaturesBackend.idleUntil;
import static com.quavafen.callmodule.FeaturesBackend.resource;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.viewpager2.widget.ViewPager2;

import com.escalate.enmity.LottiePlaceholder;
import com.quavafen.callmodule.FeaturesBackend;
import com.quavafen.callmodule.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The new-user video carousel pages through the first category's themes; "skip" leaves the guide. */
@RunWith(RobolectricTestRunner.class)
public class NewUserVideoActivityTest {

    private FeaturesBackend backend;

    @After
    public void stop() {
        if (backend != null) backend.stop();
    }

    @Test
    public void showsTheFirstCategorysThemesAndSkipCloses() throws Exception {
        LottiePlaceholder.install();
        backend = new FeaturesBackend();
        backend.answer(resource("subject/topics.json"));
        backend.answerAt("tool-activity-service/api/lazyWallPaper/new/list", backend.encrypted(resource("subject/themes.json")));
        NewUserVideoActivity activity = Robolectric.buildActivity(NewUserVideoActivity.class).setup().get();
        ViewPager2 pager = activity.findViewById(R.id.view_pager);
        idleUntil(() -> pager.getAdapter().getItemCount() == 2);

        assertEquals(2, pager.getAdapter().getItemCount());
        assertEquals(1, pager.getCurrentItem());
        activity.findViewById(R.id.secondary_button).performClick();
        assertTrue(activity.isFinishing());
    }
}
