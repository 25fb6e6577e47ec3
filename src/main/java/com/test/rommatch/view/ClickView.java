/*
 * Draws a filled, anti-aliased circle centred in the view and sized to its shorter side, using one
 * paint built by every constructor.
 */
package com.test.rommatch.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.quavafen.callshow.StringDecoder;

public class ClickView extends View {

    /**
     * Built once through initPaint by every constructor and reused on each draw, so onDraw
     * allocates nothing.
     */
    private Paint paint;

    public ClickView(Context context) {
        super(context);
        initPaint();
    }

    private void initPaint() {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setStyle(Paint.Style.FILL);
        // Color.parseColor throws IllegalArgumentException when the decoded text is not a colour
        // it accepts, which would make construction fail.
        paint.setColor(Color.parseColor(StringDecoder.decode("")));
    }

    public ClickView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public ClickView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int measuredWidth = getWidth();
        int measuredHeight = getHeight();

        // Half the shorter side keeps the circle inside the bounds. For example, 100x60 gives
        // radius 30 centred at (50,30). Integer division drops the odd pixel, so a width of 101
        // still centres at 50.
        int radius;
        if (measuredWidth < measuredHeight) {
            radius = measuredWidth / 2;
        } else {
            radius = measuredHeight / 2;
        }

        canvas.drawCircle(measuredWidth / 2, measuredHeight / 2, radius, paint);
    }
}
