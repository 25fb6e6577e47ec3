package com.quavafen.callmodule.ringtone.activity;

import static com.quavafen.callmodule.FeaturesBackend.idleUntil;
import static com.quavafen.callmodule.FeaturesBackend.resource;
import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.escalate.enmity.LottiePlaceholder;
import com.quavafen.callmodule.FeaturesBackend;
import com.quavafen.callmodule.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The daily special song page lists the day's songs from the backend with the first one ready to play. */
@RunWith(RobolectricTestRunner.class)
public class DailySpecialSongActivityTest {

    private FeaturesBackend backend;

    @After
    public void stop() {
        if (backend != null) backend.stop();
    }

    @Test
    public void listsTheDaysSongs() throws Exception {
        LottiePlaceholder.install();
        backend = new FeaturesBackend();
        backend.answerEncrypted(resource("ringtone/songs.json"));
        DailySpecialSongActivity activity = Robolectric.buildActivity(DailySpecialSongActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        idleUntil(() -> list.getAdapter().getItemCount() == 2);

        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("Morning Bell", ((TextView) activity.findViewById(R.id.tv_song_name)).getText().toString());
    }
}
