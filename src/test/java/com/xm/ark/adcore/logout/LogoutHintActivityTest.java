package com.xm.ark.adcore.logout;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.xm.ark.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The account-cancel screen opens from its launcher and shows the cancelled state; "cancel" asks to confirm. */
@RunWith(RobolectricTestRunner.class)
public class LogoutHintActivityTest {

    @Test
    public void theLauncherOpensTheScreen() {
        Application app = RuntimeEnvironment.getApplication();
        new LogoutHintLauncher(app).run();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(LogoutHintActivity.class.getName(), intent.getComponent().getClassName());
        LogoutHintActivity activity = Robolectric.buildActivity(LogoutHintActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.view_logouted).getVisibility());

        activity.findViewById(R.id.btn_logouting_cancel).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.view_cancel_confirm).getVisibility());
        activity.findViewById(R.id.btn_cancel_cancel).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.view_logouting).getVisibility());
    }
}
