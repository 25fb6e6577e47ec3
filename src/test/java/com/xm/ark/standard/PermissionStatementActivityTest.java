package com.xm.ark.standard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.xm.ark.R;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;
import com.xm.ark.adcore.core.AdCoreConfig;

import java.time.Duration;

/** The phone-state statement banner opens shortly after the request and closes when the permission answer comes. */
@RunWith(RobolectricTestRunner.class)
public class PermissionStatementActivityTest {

    @Test
    public void statementShowsItsTextAndClosesOnThePermissionAnswer() {
        // the SDK starts once a JVM and keeps that test\'s Application; this test runs in its own
        ReflectionHelpers.setStaticField(AdCoreConfig.class, "application", RuntimeEnvironment.getApplication());
        PermissionHelper.getInstance().showStatement("Reads the phone state to tell calls apart");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PermissionStatementActivity.class.getName(), started.getComponent().getClassName());

        PermissionStatementActivity banner = Robolectric.buildActivity(PermissionStatementActivity.class, started).setup().get();
        assertEquals("Reads the phone state to tell calls apart",
                ((TextView) banner.findViewById(R.id.text)).getText().toString());

        EventBus.getDefault().post(new PermissionStatementActivity.PermissionEvent());
        assertTrue(banner.isFinishing());
    }
}
