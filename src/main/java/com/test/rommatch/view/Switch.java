package com.test.rommatch.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

/**
 * A drawn on/off switch of the guide screens (a rounded track with a round thumb); it only shows a state.
 */
public class Switch extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF track = new RectF();
    private boolean checked;
    private int trackOffColor = Color.LTGRAY;
    private int trackOnColor = Color.GREEN;
    private int thumbOffColor = Color.WHITE;
    private int thumbOnColor = Color.WHITE;

    public Switch(Context context) {
        super(context);
    }

    public Switch(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public Switch(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setChecked(boolean checked) {
        if (this.checked != checked) {
            this.checked = checked;
            invalidate();
        }
    }

    /**
     * @param trackOff track colour when off
     * @param trackOn  track colour when on
     * @param thumbOff thumb colour when off
     * @param thumbOn  thumb colour when on
     */
    public void setColors(int trackOff, int trackOn, int thumbOff, int thumbOn) {
        this.trackOffColor = trackOff;
        this.trackOnColor = trackOn;
        this.thumbOffColor = thumbOff;
        this.thumbOnColor = thumbOn;
        invalidate();
    }

    /** The guide's style colours: track off/on from the style, thumb off/on. */
    public void setStyle(int trackOff, int trackOn, int thumbOff, int thumbOn) {
        setColors(trackOff, trackOn, thumbOff, thumbOn);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float width = getWidth();
        float height = getHeight();
        float radius = height / 2f;
        track.set(0, 0, width, height);
        paint.setColor(checked ? trackOnColor : trackOffColor);
        canvas.drawRoundRect(track, radius, radius, paint);
        paint.setColor(checked ? thumbOnColor : thumbOffColor);
        float cx = checked ? width - radius : radius;
        canvas.drawCircle(cx, radius, radius * 0.8f, paint);
    }
}
