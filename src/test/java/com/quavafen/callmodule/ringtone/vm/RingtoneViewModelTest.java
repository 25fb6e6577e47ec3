package com.quavafen.callmodule.ringtone.vm;

import static com.quavafen.callmodule.FeaturesBackend.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.quavafen.callmodule.FeaturesBackend;
import com.quavafen.callmodule.data.model.ThemeData;
import com.quavafen.callmodule.ringtone.bean.RingtoneSettingState;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** Setting a ringtone: a song that cannot be had is reported as not set; a reward ad without a source lets the user go on. */
@RunWith(RobolectricTestRunner.class)
public class RingtoneViewModelTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private FeaturesBackend backend;

    @After
    public void stop() {
        if (backend != null) backend.stop();
    }

    @Test
    public void aSongThatCannotBeDownloadedIsReportedAsNotSet() throws Exception {
        backend = new FeaturesBackend();
        ThemeData song = new Gson().fromJson("{\"id\":\"102\",\"songName\":\"Night Drive\",\"videoUrl\":\"" + backend.url + "gone.mp4\"}", ThemeData.class);
        RingtoneViewModel model = new RingtoneViewModel(app);

        model.downloadRingtone(4, song);
        idleUntil(() -> model.getSettingState().getValue() != null);

        RingtoneSettingState state = model.getSettingState().getValue();
        assertFalse(state.isSuccess());
        assertEquals(4, state.getPosition());
    }

    @Test
    public void aRewardAdThatFindsNoSourceLetsTheUserGoOn() throws Exception {
        backend = new FeaturesBackend();
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        List<Boolean> results = new ArrayList<>();
        new RingtoneViewModel(app).handleShowSettingRewardAd(activity, goOn -> {
            results.add(goOn);
            return kotlin.Unit.INSTANCE;
        });
        idleUntil(() -> !results.isEmpty());
        assertEquals(List.of(true), results);
    }
}
