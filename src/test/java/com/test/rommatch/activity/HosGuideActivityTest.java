package com.test.rommatch.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.escalate.enmity.LottiePlaceholder;
import com.test.rommatch.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;

/** The HarmonyOS guides (permissions and auto-start) show the app and close when tapped. */
@RunWith(RobolectricTestRunner.class)
public class HosGuideActivityTest {

    @Test
    public void bothHarmonyGuidesShowTheAppAndCloseOnTap() {
        ShadowBuild.setBrand("HUAWEI");
        ShadowBuild.setManufacturer("HUAWEI");
        LottiePlaceholder.install();
        Application app = RuntimeEnvironment.getApplication();
        String appName = app.getApplicationInfo().loadLabel(app.getPackageManager()).toString();

        for (Class<? extends Activity> guideClass : java.util.List.of(HosGuideActivity.class, HosAutoStartGuideActivity.class)) {
            if (guideClass == HosGuideActivity.class) {
                HosGuideActivity.start(app, 1);
            } else {
                HosAutoStartGuideActivity.start(app, 1);
            }
            Intent started = shadowOf(app).getNextStartedActivity();
            assertEquals(guideClass.getName(), started.getComponent().getClassName());
            Activity guide = Robolectric.buildActivity(guideClass, started).setup().get();
            assertEquals(appName, ((TextView) guide.findViewById(R.id.hos_guide_app_name)).getText().toString());
            guide.findViewById(R.id.hos_guide_root).performClick();
            assertTrue(guide.isFinishing());
        }
    }
}
