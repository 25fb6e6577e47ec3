package com.xm.ark.adcore.ad.source;

import android.content.Context;

import com.xm.ark.adcore.core.SceneAdParams;

/**
 * The SDK's own source, always registered: it needs no outside SDK and is ready at once.
 */
public class DefaultAdSource extends AdSource {
    @Override
    public String getSourceType() {
        return DefaultAdSource.class.getSimpleName();
    }

    @Override
    public void init(Context context, SceneAdParams params) {
        initSucceed();
    }
}
