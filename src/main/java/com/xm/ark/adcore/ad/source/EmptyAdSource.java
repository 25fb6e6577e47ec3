package com.xm.ark.adcore.ad.source;

import android.content.Context;

import com.xm.ark.adcore.core.SceneAdParams;

/**
 * The source of a loader that was made without one.
 */
public class EmptyAdSource extends AdSource {
    @Override
    public String getSourceType() {
        return "";
    }

    @Override
    public void init(Context context, SceneAdParams params) {
    }
}
