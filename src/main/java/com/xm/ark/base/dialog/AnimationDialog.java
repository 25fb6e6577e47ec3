package com.xm.ark.base.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import androidx.annotation.LayoutRes;

/**
 * A dialog of the SDK whose content scales in when shown and out when dismissed. Subclasses give
 * the layout and set up its views in {@link #init()}.
 */
public abstract class AnimationDialog extends Dialog {

    private static final long DURATION = 200L;

    private View contentView;
    private boolean dismissing;

    public AnimationDialog(Context context) {
        super(context);
    }

    @LayoutRes
    protected abstract int getLayoutResource();

    protected abstract void init();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        contentView = getLayoutInflater().inflate(getLayoutResource(), null);
        setContentView(contentView);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        init();
    }

    @Override
    public void show() {
        super.show();
        if (contentView != null) {
            contentView.setScaleX(0.8f);
            contentView.setScaleY(0.8f);
            contentView.setAlpha(0f);
            contentView.animate().scaleX(1f).scaleY(1f).alpha(1f).setDuration(DURATION).start();
        }
    }

    @Override
    public void dismiss() {
        if (contentView == null || !isShowing()) {
            super.dismiss();
            return;
        }
        if (dismissing) {
            return;
        }
        dismissing = true;
        contentView.animate().scaleX(0.8f).scaleY(0.8f).alpha(0f).setDuration(DURATION)
                .withEndAction(() -> {
                    dismissing = false;
                    dismissNoAnimation();
                }).start();
    }

    /** Closes at once. */
    public void dismissNoAnimation() {
        super.dismiss();
    }
}
