package com.xm.ark.base.utils.toast;

import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.xm.ark.base.utils.thread.ThreadUtils;

/**
 * Toasts of the SDK; "single" toasts replace the one still on screen.
 */
public final class ToastUtils {

    private static Toast sSingleToast;

    private ToastUtils() {
    }

    public static Toast makeText(Context context, CharSequence text, int duration) {
        return Toast.makeText(context.getApplicationContext(), text, duration);
    }

    public static void showSingleToast(Context context, String text) {
        showSingleToast(context, text, false);
    }

    public static void showSingleToast(final Context context, final String text, final boolean longDuration) {
        if (context == null || TextUtils.isEmpty(text)) {
            return;
        }
        Runnable show = () -> {
            if (sSingleToast != null) {
                sSingleToast.cancel();
            }
            sSingleToast = makeText(context, text, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
            sSingleToast.show();
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            show.run();
        } else {
            ThreadUtils.runInUIThread(show);
        }
    }
}
