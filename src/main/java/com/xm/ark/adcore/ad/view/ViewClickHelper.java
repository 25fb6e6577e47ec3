package com.xm.ark.adcore.ad.view;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * Tells a tap on a view that also moves by touch (a floating view): a touch that did not move further
 * than the touch slop is a click.
 */
public class ViewClickHelper implements View.OnTouchListener {
    private View view;
    private View.OnClickListener clickListener;
    private float downX;
    private float downY;
    private final int touchSlop;

    public ViewClickHelper(View view) {
        this.view = view;
        this.touchSlop = ViewConfiguration.get(view.getContext()).getScaledTouchSlop();
    }

    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getRawX();
                downY = event.getRawY();
                break;
            case MotionEvent.ACTION_UP:
                if (Math.abs(event.getRawX() - downX) < touchSlop && Math.abs(event.getRawY() - downY) < touchSlop
                        && clickListener != null && view != null) {
                    clickListener.onClick(view);
                }
                break;
            default:
                break;
        }
        return false;
    }

    /** Feeds a touch of the view to the helper (from the view's own touch handling). */
    public boolean onTouchEvent(MotionEvent event) {
        return onTouch(view, event);
    }

    public void release() {
        clickListener = null;
        view = null;
    }
}
