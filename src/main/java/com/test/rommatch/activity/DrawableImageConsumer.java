/*
 * Callback that takes an ImageView, puts the drawable given at construction into it and then makes
 * the view visible, so the view is shown only after its image is set.
 */
package com.test.rommatch.activity;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import unnamed.ResultCallback3;

public final class DrawableImageConsumer implements ResultCallback3 {

    public final Drawable drawable;

    @Override
    public final void accept(Object T) {
        Drawable drawable = this.drawable;
        // The argument must be an ImageView; any other type throws ClassCastException.
        ImageView it = (ImageView) T;
        int DEFAULT_FLAG = HosAutoStartGuideActivity.DEFAULT_FLAG;
        it.setImageDrawable(drawable);
        it.setVisibility(View.VISIBLE);
    }

    public DrawableImageConsumer(Drawable drawable) {
        this.drawable = drawable;
    }
}
