package com.quavafen.callshow.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.quavafen.callmodule.ringtone.fragment.RingtoneCategoryFrag;
import com.quavafen.callshow.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** At start the Application hands ARouter its route tables, so that routed paths reach their @Route classes. */
@RunWith(RobolectricTestRunner.class)
public class ShowApplicationTest {

    @Test
    public void routedPathsReachTheirActivitiesAndFragments() {
        Postcard main = ARouter.getInstance().build("/app/MainActivity");
        LogisticsCenter.completion(main);
        assertEquals(MainActivity.class, main.getDestination());
        assertTrue(ARouter.getInstance().build("/callshow/RingtoneClassifyFragment").navigation() instanceof RingtoneCategoryFrag);
    }
}
