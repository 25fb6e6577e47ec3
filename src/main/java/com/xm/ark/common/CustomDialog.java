package com.xm.ark.common;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;

import androidx.annotation.LayoutRes;

/**
 * A borderless SDK dialog, optionally with its layout, that knows the Activity it was opened
 * from.
 */
public class CustomDialog extends Dialog {

    protected Activity activity;
    @LayoutRes
    private final int layoutId;

    public CustomDialog(Context context) {
        this(context, 0);
    }

    public CustomDialog(Context context, @LayoutRes int layoutId) {
        super(context);
        this.layoutId = layoutId;
        this.activity = findActivity(context);
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (layoutId != 0) {
            setContentView(layoutId);
        }
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }
}
