package com.xm.ark.base.utils;

import android.graphics.Paint;
import android.widget.TextView;

/**
 * Text styles of the SDK's pages.
 */
public final class TextViewUtils {

    private TextViewUtils() {
    }

    /** A weight between regular and bold: the text is drawn with a thin stroke. */
    public static void setTextMedium(TextView textView) {
        if (textView == null) {
            return;
        }
        Paint paint = textView.getPaint();
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setStrokeWidth(0.7f);
        textView.invalidate();
    }
}
