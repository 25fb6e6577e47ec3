package com.quavafen.callshow.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.alibaba.android.arouter.launcher.ARouter;
import com.quavafen.callmodule.ringtone.fragment.RingtoneCategoryFrag;
import com.quavafen.callshow.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** At start the Application hands ARouter its route tables, so that routed paths reach their @Route classes. */
@RunWith(RobolectricTestRunner.class)
public class ShowApplicationTest {

    @Test
    public void routedPathsReachTheirActivitiesAndFragments() {
        Application app = RuntimeEnvironment.getApplication();
        ARouter.getInstance().build("/app/MainActivity").navigation();
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(ARouter.getInstance().build("/callshow/RingtoneClassifyFragment").navigation() instanceof RingtoneCategoryFrag);
    }
}
