package com.yarolegovich.discretescrollview.transform;

import android.view.View;

/**
 * Applies a transformation to an item view for its current scroll position.
 */
public interface DiscreteScrollItemTransformer {

    /**
     * Use this method to apply transformations while user is scrolling.
     *
     * @param view     the view to apply transformations to
     * @param position the scroll position of the {@code view}
     */
    void transformItem(View view, float position);
}
