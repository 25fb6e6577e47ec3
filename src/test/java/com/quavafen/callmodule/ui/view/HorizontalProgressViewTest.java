package com.quavafen.callmodule.ui.view;

import static org.junit.Assert.assertEquals;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The horizontal progress bar draws its track and, over it, the part done. */
@RunWith(RobolectricTestRunner.class)
public class HorizontalProgressViewTest {

    @Test
    public void theTrackAndTheProgressAreDrawn() {
        HorizontalProgressView view = new HorizontalProgressView(RuntimeEnvironment.getApplication(),
                Robolectric.buildAttributeSet().build());
        view.setProgress(0.5f);
        view.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 200, 20);
        float[] ends = new float[2];
        int[] lines = {0};
        view.draw(new Canvas() {
            @Override
            public void drawLine(float startX, float startY, float stopX, float stopY, Paint paint) {
                ends[lines[0]++] = stopX;
            }
        });
        assertEquals(2, lines[0]);
        assertEquals(190f, ends[0], 0.01f);
        assertEquals(100f, ends[1], 0.01f);
    }
}
