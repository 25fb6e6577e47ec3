package com.xm.ark.support.views.ticker;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 数字滚动显示：新旧文本都是数字时从旧值滚到新值，否则直接显示
 */
public class TickerView extends AppCompatTextView {

    private static final long ANIM_DURATION = 800L;

    private ValueAnimator animator;

    public TickerView(Context context) {
        super(context);
    }

    public TickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setText(String text) {
        setText(text, true);
    }

    /**
     * @param animate 是否滚动到新值
     */
    public void setText(String text, boolean animate) {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        CharSequence current = getText();
        if (!animate || text == null || current == null) {
            super.setText(text);
            return;
        }
        final long from;
        final long to;
        try {
            from = Long.parseLong(current.toString().trim());
            to = Long.parseLong(text.trim());
        } catch (NumberFormatException e) {
            super.setText(text);
            return;
        }
        final int width = text.length();
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(ANIM_DURATION);
        animator.addUpdateListener(animation -> {
            float fraction = (float) animation.getAnimatedValue();
            long value = from + Math.round((to - from) * fraction);
            String shown = String.valueOf(value);
            while (shown.length() < width) {
                shown = "0" + shown;
            }
            TickerView.super.setText(fraction >= 1f ? text : shown);
        });
        animator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (animator != null) {
            animator.end();
            animator = null;
        }
    }
}
