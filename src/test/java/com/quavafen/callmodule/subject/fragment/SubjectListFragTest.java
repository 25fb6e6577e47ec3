package com.quavafen.callmodule.subject.fragment;

import static com.quavafen.callmodule.FeaturesBackend.idleUntil;
import static com.quavafen.callmodule.FeaturesBackend.resource;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.quavafen.callmodule.FeaturesBackend;
import com.quavafen.callmodule.R;
import com.quavafen.callmodule.subject.activity.SubjectDetailActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The topic list shows the backend's topics; a topic opens its detail page. */
@RunWith(RobolectricTestRunner.class)
public class SubjectListFragTest {

    private FeaturesBackend backend;

    @After
    public void stop() {
        if (backend != null) backend.stop();
    }

    @Test
    public void listsTheTopicsAndOpensTheChosenOne() throws Exception {
        backend = new FeaturesBackend();
        backend.answer(resource("subject/topics.json"));
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new SubjectListFrag()).commitNow();
        RecyclerView list = host.findViewById(R.id.recycler_view);
        idleUntil(() -> list.getAdapter().getItemCount() == 2);
        list.measure(0, 0);
        list.layout(0, 0, 720, 1280);

        assertEquals(2, list.getAdapter().getItemCount());
        TextView title = list.getChildAt(1).findViewById(R.id.title_view);
        assertEquals("Cats", title.getText().toString());
        list.getChildAt(1).performClick();
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SubjectDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(32, opened.getIntExtra("category_id", -1));
    }
}
