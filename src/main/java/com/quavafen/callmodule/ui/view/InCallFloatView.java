package com.quavafen.callmodule.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Floating call bubble shown over other apps while a call runs: shows the call time (its owner sets the tap action).
 */
public class InCallFloatView extends LinearLayout {
    private final TextView timeView;

    public InCallFloatView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        int padding = dp(10);
        setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xCC1BC47D);
        background.setCornerRadius(dp(12));
        setBackground(background);
        timeView = new TextView(context);
        timeView.setTextColor(Color.WHITE);
        timeView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        addView(timeView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    /** Shows the call time (or the call state text) in the bubble. */
    public void updateTime(String time) {
        timeView.setText(time);
    }
}
