package com.quavafen.callmodule.subject.activity;

import static com.quavafen.callmodule.FeaturesBackend.idleUntil;
import static com.quavafen.callmodule.FeaturesBackend.resource;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.quavafen.callmodule.FeaturesBackend;
import com.quavafen.callmodule.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A topic's page lists the topic's themes from the backend. */
@RunWith(RobolectricTestRunner.class)
public class SubjectDetailActivityTest {

    private static final String THEMES = "tool-activity-service/api/lazyWallPaper/new/list";
    private FeaturesBackend backend;

    @After
    public void stop() {
        if (backend != null) backend.stop();
    }

    @Test
    public void showsTheTopicAndItsThemes() throws Exception {
        backend = new FeaturesBackend();
        backend.answerAt(THEMES, backend.encrypted(resource("subject/themes.json")));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SubjectDetailActivity.class)
                .putExtra("category_id", 31).putExtra("category_name", "Summer").putExtra("category_desc", "Bright themes");
        SubjectDetailActivity activity = Robolectric.buildActivity(SubjectDetailActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        idleUntil(() -> list.getAdapter().getItemCount() == 2);

        assertEquals(2, list.getAdapter().getItemCount());
        assertTrue(backend.server.getRequests().stream().anyMatch(r -> r.path.endsWith(THEMES)));
    }
}
