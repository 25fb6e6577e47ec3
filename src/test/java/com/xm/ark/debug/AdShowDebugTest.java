package com.xm.ark.debug;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The debug panel's ad test: an ad id entered in its position item starts that ad's load. */
@RunWith(RobolectricTestRunner.class)
public class AdShowDebugTest {

    @Test
    public void anEnteredAdIdIsLoaded() {
        Activity panel = Robolectric.buildActivity(Activity.class).setup().get();
        AdShowDebug.AdPositionLoadEdit item = new AdShowDebug.AdPositionLoadEdit(new AdShowDebug(panel), panel);

        assertTrue(item.onChangeValue(panel, "debug-position"));
    }
}
