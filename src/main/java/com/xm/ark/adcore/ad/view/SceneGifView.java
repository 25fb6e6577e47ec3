package com.xm.ark.adcore.ad.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;

/**
 * An image (a GIF too) loaded from a URL, such as an ad entry on the web page's action bar.
 */
public class SceneGifView extends AppCompatImageView {
    private String imageUrl;

    public SceneGifView(Context context) {
        super(context);
    }

    public SceneGifView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImageUrl(String url) {
        this.imageUrl = url;
        if (!TextUtils.isEmpty(url)) {
            try {
                Glide.with(getContext()).load(url).into(this);
            } catch (IllegalArgumentException ignored) {
                // the activity is gone
            }
        }
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
