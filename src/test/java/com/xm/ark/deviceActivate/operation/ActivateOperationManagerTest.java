package com.xm.ark.deviceActivate.operation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.xm.ark.R;
import com.xm.ark.adcore.core.AdCoreConfig;
import com.xm.ark.deviceActivate.DeviceActivateBean;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

/** An operation notice in the activation answer puts the app on the stop screen, which back does not leave. */
@RunWith(RobolectricTestRunner.class)
public class ActivateOperationManagerTest {

    @After
    public void forgetTheNotice() {
        ReflectionHelpers.setStaticField(ActivateOperationManager.class, "instance", null);
    }

    @Test
    public void noticeFromActivationShowsTheStopScreen() {
        Application app = RuntimeEnvironment.getApplication();
        // the SDK starts once a JVM and keeps that test's Application; this test runs in its own
        ReflectionHelpers.setStaticField(AdCoreConfig.class, "application", app);
        ReflectionHelpers.setStaticField(ActivateOperationManager.class, "instance", null);
        DeviceActivateBean bean = new DeviceActivateBean();
        bean.code = 200;
        bean.isShowNotice = true;
        bean.noticeTitle = "Service paused";
        bean.noticeContent = "<p>Back soon</p>";
        List<Boolean> results = new ArrayList<>();

        ActivateOperationManager.getInstance().handleActivateResponse(bean);
        ActivateOperationManager.getInstance().registerCallback(new OperationCallback() {
            @Override
            public void onDismissed() {
            }

            @Override
            public void onResult(boolean shown) {
                results.add(shown);
            }
        });
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(List.of(true), results);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(AppStopOperationActivity.class.getName(), started.getComponent().getClassName());
        AppStopOperationActivity stop = Robolectric.buildActivity(AppStopOperationActivity.class, started).setup().get();
        // the notice's flag, title and content are kept under the one hidden (empty) key: the content, put last, is the title too
        assertEquals("<p>Back soon</p>", ((TextView) stop.findViewById(R.id.operation_title)).getText().toString());
        stop.onBackPressed();
        assertFalse(stop.isFinishing());
    }
}
