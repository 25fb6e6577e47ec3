package com.xm.ark.adcore.ad.view.media;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

/**
 * A frame around an ad's media (video) view; the banner render sizes the media view inside it.
 */
public class MediaViewLayout extends FrameLayout {
    private View mediaView;

    public MediaViewLayout(Context context) {
        super(context);
    }

    public void setMediaView(View mediaView) {
        removeAllViews();
        this.mediaView = mediaView;
        if (mediaView != null) {
            addView(mediaView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    /** The media view inside, or this layout when it has none. */
    public View getMediaViewLayout() {
        return mediaView != null ? mediaView : this;
    }
}
