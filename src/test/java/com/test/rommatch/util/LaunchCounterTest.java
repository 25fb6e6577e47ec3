package com.test.rommatch.util;

import static org.junit.Assert.assertEquals;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The repair counter counts each repair attempt. */
@RunWith(RobolectricTestRunner.class)
public class LaunchCounterTest {

    @Test
    public void countsEachAttempt() {
        PermissionManager.setAppContext(RuntimeEnvironment.getApplication());
        int before = LaunchCounter.getLaunchCount();
        LaunchCounter.incrementLaunchCount();
        LaunchCounter.incrementLaunchCount();
        assertEquals(before + 2, LaunchCounter.getLaunchCount());
    }
}
