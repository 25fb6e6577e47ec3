package com.xm.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.Intent;

import callshow.common.function.shortcut.ShortcutType;
import com.escalate.enmity.R;
import com.quavafen.callshow.module.launch.LaunchActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;

/** Home-screen widgets: the launch screen asks once to pin one; a widget opens the launch screen as its entry. */
@RunWith(RobolectricTestRunner.class)
public class WidgetManagerTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(RuntimeEnvironment.getApplication()));

    @Test
    public void thePinRequestIsAskedOnceThenTheLaunchGoesOn() {
        widgets.setRequestPinAppWidgetSupported(true);
        List<String> calls = new ArrayList<>();
        WidgetManager manager = new WidgetManager();
        manager.requestAddWidget(activity, () -> { calls.add("done"); return null; }, () -> { calls.add("pending"); return null; });
        manager.requestAddWidget(activity, () -> { calls.add("done"); return null; }, () -> { calls.add("pending"); return null; });
        assertEquals(List.of("pending", "done"), calls);
    }

    @Test
    public void aWidgetOpensTheLaunchScreenWithItsEntryType() {
        int id = widgets.createWidget(Widget1x1.class, R.layout.widget_1x1);
        widgets.getViewFor(id).findViewById(R.id.widget_root).performClick();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LaunchActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(ShortcutType.WIDGET_1X1.name(), started.getStringExtra("shortcut_type"));
    }
}
