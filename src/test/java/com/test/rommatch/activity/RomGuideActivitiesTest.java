package com.test.rommatch.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import com.escalate.enmity.LottiePlaceholder;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowBuild;

/** The generic and the Vivo animated permission guides show their page and play their steps. */
@RunWith(RobolectricTestRunner.class)
public class RomGuideActivitiesTest {

    @Test
    public void eachRomGuideShowsItsPageAndPlays() {
        LottiePlaceholder.install();
        ShadowBuild.setBrand("vivo");
        ShadowBuild.setManufacturer("vivo");
        for (Class<? extends Activity> guide : List.of(PermissionGuideActivity.class, PermissionVivoGuideActivity.class)) {
            Activity activity = Robolectric.buildActivity(guide, new Intent(RuntimeEnvironment.getApplication(), guide)).setup().get();
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(3, TimeUnit.SECONDS);
            ViewGroup content = activity.findViewById(android.R.id.content);
            assertNotNull(guide.getSimpleName(), content.getChildAt(0));
            assertFalse(guide.getSimpleName(), activity.isFinishing());
        }
    }
}
