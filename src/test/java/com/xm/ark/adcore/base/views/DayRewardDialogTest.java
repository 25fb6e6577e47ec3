package com.xm.ark.adcore.base.views;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.xm.ark.R;
import com.xm.ark.base.beans.AdModuleExcitationBean;
import com.xm.ark.base.net.imageLoader.ImageOptionUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The daily-reward dialog shows the "not done" view while rewards remain, the "done" view after. */
@RunWith(RobolectricTestRunner.class)
public class DayRewardDialogTest {

    @Test
    public void theDialogShowsTheViewOfTheRewardState() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ImageOptionUtils.initImageLoaderConfig(activity.getApplication()); // as the SDK's full start does
        AdModuleExcitationBean bean = new AdModuleExcitationBean();
        bean.setUsableAwardCount(2);
        bean.setTotalAwardCount(5);
        DayRewardDialog open = new DayRewardDialog(activity);
        open.showReward(bean, false);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(open.isShowing());
        assertNotNull(open.findViewById(R.id.reward_progress));

        bean.setUsableAwardCount(0);
        DayRewardDialog done = new DayRewardDialog(activity);
        done.showReward(bean, true);
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(done.findViewById(R.id.earn_more_btn));
        assertNull(done.findViewById(R.id.reward_progress));
        done.findViewById(R.id.close_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(!done.isShowing());
    }
}
