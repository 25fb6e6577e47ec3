package com.xm.ark.support.functions.widget;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import com.xm.ark.support.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAppWidgetManager;

/** A home-screen widget added to the launcher gets its views from the generator that WidgetApi.prepare registered. */
@RunWith(RobolectricTestRunner.class)
public class NewAppWidgetTest {

    @Test
    public void updateDrawsTheRegisteredGeneratorsViews() {
        Application app = RuntimeEnvironment.getApplication();
        WidgetApi.prepare(app, DemoWidgetViewController.getGenerator(app));
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));

        int id = widgets.createWidget(NewAppWidget.class, R.layout.new_app_widget);

        View view = widgets.getViewFor(id);
        assertNotNull(view.findViewById(R.id.tv_temp_1));
        assertNotNull(view.findViewById(R.id.fl_root));
    }
}
