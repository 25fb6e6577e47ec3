/*
 * Supplies the demo weather-style widget layout and its data, acting as both the view generator
 * and the updater for the widget. A single lazily created instance holds the application context
 * and the current WidgetData; updateWidget stores new data and calls NewAppWidget.refreshAll, and
 * generateWidgetView from the base calls bindViews to copy that data into the RemoteViews. Until
 * data is supplied, bindViews builds a default WidgetData from two mipmap icons and decoded
 * strings. WidgetData has no setters and is created only through Builder.
 */
package com.xm.ark.support.functions.widget;

import android.app.PendingIntent;
import android.content.Context;
import android.widget.RemoteViews;

import androidx.annotation.DrawableRes;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.support.R;

/**
 * Demo Widget视图控制器
 */
@Deprecated
public class DemoWidgetViewController extends BaseWidgetView {
    /**
     * Always the application context (see getInstance), so the long-lived singleton holds no
     * Activity reference.
     */
    private Context context;

    private static DemoWidgetViewController instance;
    /**
     * Null until updateWidget is called or bindViews fills in defaults; it is only ever replaced
     * whole.
     */
    private WidgetData widgetData;

    private DemoWidgetViewController(Context context) {
        this.context = context;
    }

    public static IWidgetViewGenerator getGenerator(Context context) {
        return getInstance(context);
    }

    public static IWidgetUpdater getWidgetUpdater(Context context) {
        return getInstance(context);
    }

    /**
     * The first call fixes the instance and the context of later calls is ignored. Both public
     * accessors return this same object, so data given to the updater is what the generator draws.
     */
    private static BaseWidgetView getInstance(Context context) {
        if (instance == null) {
            instance = new DemoWidgetViewController(context.getApplicationContext());
        }
        return instance;
    }


    @Override
    protected void bindViews(RemoteViews views) {
        // Defaults are built only when no data is set, so a value passed to updateWidget is not
        // overwritten.
        if (widgetData == null) {
            Builder builder = new Builder();
            widgetData = builder
                    .icon1Res(R.mipmap.energy_bottle)
                    .icon2Res(R.mipmap.icon_jindou)
                    .part1Title(StringDecoder.decode(""))
                    .part2Title(StringDecoder.decode(""))
                    .temp1(StringDecoder.decode(""))
                    .temp2(StringDecoder.decode(""))
                    .weather1(StringDecoder.decode(""))
                    .weather2(StringDecoder.decode(""))
                    .air(StringDecoder.decode(""))
                    .build();
        }

        views.setTextViewText(R.id.tv_title_1, widgetData.part1Title);
        views.setTextViewText(R.id.tv_title_2, widgetData.part2Title);

        views.setImageViewResource(R.id.iv_part_1, widgetData.icon1Res);
        views.setImageViewResource(R.id.iv_part_2, widgetData.icon2Res);

        views.setTextViewText(R.id.tv_temp_1, widgetData.temp1);
        views.setTextViewText(R.id.tv_weather_1, widgetData.weather1);

        views.setTextViewText(R.id.tv_temp_2, widgetData.temp2);
        views.setTextViewText(R.id.tv_weather_2, widgetData.weather2);

        views.setTextViewText(R.id.tv_air, widgetData.air);

        //不论点击哪里，只走默认插层
        PendingIntent partPendingIntent = generateDefaultClickPendingIntent(context);
        views.setOnClickPendingIntent(R.id.fl_root, partPendingIntent);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.layout_cus_widget_2;
    }

    @Override
    public void onDisable(Context context, int id) {
        StringDecoder.decode("");
        StringDecoder.decode("");
    }

    @Override
    public void onEnable(Context context, int id) {
        StringDecoder.decode("");
        StringDecoder.decode("");
    }

    @Override
    public void updateWidget(Object info) {
        // info must be a WidgetData or the cast throws ClassCastException; null is accepted and
        // makes the next bindViews rebuild the defaults.
        widgetData = ((WidgetData) info);
        notifyWidgetDataChange(context);
    }

    /**
     * Holds the widget content: two titles, two temperature and weather text pairs, an air text
     * and two drawable resource ids.
     */
    public static class WidgetData {
        private String part1Title;
        private String part2Title;
        private String temp1;
        private String temp2;
        private String weather1;
        private String weather2;
        private String air;
        private @DrawableRes
        int icon1Res;
        private @DrawableRes
        int icon2Res;

        WidgetData(Builder builder) {
            part1Title = builder.part1Title;
            part2Title = builder.part2Title;
            temp1 = builder.temp1;
            temp2 = builder.temp2;
            weather1 = builder.weather1;
            weather2 = builder.weather2;
            air = builder.air;
            icon1Res = builder.icon1Res;
            icon2Res = builder.icon2Res;
        }
    }

    /**
     * Fluent builder; any field not set stays null for the strings or 0 for the icon ids in the
     * built WidgetData.
     */
    public static final class Builder {
        private String part1Title;
        private String part2Title;
        private String temp1;
        private String temp2;
        private String weather1;
        private String weather2;
        private String air;
        private @DrawableRes
        int icon1Res;
        private @DrawableRes
        int icon2Res;

        public Builder air(String val) {
            air = val;
            return this;
        }

        public Builder icon1Res(int val) {
            icon1Res = val;
            return this;
        }

        public Builder icon2Res(int val) {
            icon2Res = val;
            return this;
        }

        public Builder part1Title(String val) {
            part1Title = val;
            return this;
        }

        public Builder part2Title(String val) {
            part2Title = val;
            return this;
        }

        public Builder temp1(String val) {
            temp1 = val;
            return this;
        }

        public Builder temp2(String val) {
            temp2 = val;
            return this;
        }

        public Builder weather1(String val) {
            weather1 = val;
            return this;
        }

        public Builder weather2(String val) {
            weather2 = val;
            return this;
        }

        /**
         * Each call makes a new WidgetData copying the builder's current values, so later setter
         * calls do not change data already built.
         */
        public WidgetData build() {
            return new WidgetData(this);
        }
    }
}
