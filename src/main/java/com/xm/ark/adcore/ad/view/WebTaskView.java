package com.xm.ark.adcore.ad.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * The browse-task bar of a web page: it fills as the user stays on the page, up to the task's time.
 */
public class WebTaskView extends ProgressBar {
    /** The browse time that completes the task. */
    public static final long TASK_MILLIS = 30_000L;

    private long browsedMillis;
    private boolean released;

    public WebTaskView(Context context) {
        this(context, null);
    }

    public WebTaskView(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
        setMax((int) TASK_MILLIS);
    }

    /** Adds browse time to the task. */
    public void addProgress(long millis) {
        if (released || millis <= 0) {
            return;
        }
        browsedMillis = Math.min(TASK_MILLIS, browsedMillis + millis);
        setProgress((int) browsedMillis);
    }

    public boolean isTaskFinished() {
        return browsedMillis >= TASK_MILLIS;
    }

    public long getBrowsedMillis() {
        return browsedMillis;
    }

    /** The page loaded again: the browse time counts on from where it was. */
    public void onPageReloaded() {
        setProgress((int) browsedMillis);
    }

    public void release() {
        released = true;
    }
}
