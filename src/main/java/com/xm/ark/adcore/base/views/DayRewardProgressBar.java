package com.xm.ark.adcore.base.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * The day's reward progress: the part of the day's total reward that was earned today.
 */
public class DayRewardProgressBar extends ProgressBar {

    public DayRewardProgressBar(Context context) {
        this(context, null);
    }

    public DayRewardProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
        setMax(100);
    }

    /** Shows {@code today} of {@code total} as a percentage. */
    public void updateProgress(int total, int today) {
        int percent = total <= 0 ? 0 : (int) Math.min(100L, Math.max(0L, today * 100L / total));
        setProgress(percent);
    }
}
