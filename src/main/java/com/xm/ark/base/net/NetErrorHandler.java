/*
 * Turns a failed request into a short toast message and reports whether the failure was a Volley
 * error. Each overload funnels into the three-argument form. That form picks a localized string by
 * the error's concrete type, falls back to the generic network-error string, and shows the toast
 * on the main thread.
 */
package com.xm.ark.base.net;

import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.ParseError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.xm.ark.base.R;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.xm.ark.base.utils.toast.ToastUtils;

/**
 * @desciption 网络错误处理类
 */
public class NetErrorHandler {

    /**
     * Accepts any object. A value that is not an Exception is treated as no error, so only the
     * fallback text is shown and the result is false.
     */
    public static boolean handleNetError(Context context, Object error) {
        Exception exception = error != null && error instanceof Exception ? (Exception) error : null;
        return handleNetError(context, exception, null);
    }

    public static boolean handleNetError(Context context, Exception error) {
        return handleNetError(context, error, null);
    }


    /**
     * The caller's msg is used only when the error is not a VolleyError. For any VolleyError it is
     * replaced by the type-specific text.
     */
    public static boolean handleNetError(Context context, Exception error, String msg) {
        // With no context there is no way to load strings or show a toast, so nothing is displayed
        // and the call returns false.
        if (context == null) return false;
        boolean isNetError = false;
        if (error != null && error instanceof VolleyError) {
            // This check comes first so that this error's own message wins over the generic
            // per-type strings below.
            if (error instanceof QuavafenServerError) {
                msg = error.getMessage();
            } else if (error instanceof TimeoutError) {
                msg = context.getString(R.string.sceneAdSdk_network_error_timeout_tips);
            } else if (error instanceof ServerError) {
                msg = context.getString(R.string.sceneAdSdk_network_error_server_error_tips);
            } else if (error instanceof ParseError) {
                msg = context.getString(R.string.sceneAdSdk_network_error_parse_error_tips);
            } else if (error instanceof NetworkError) {
                msg = context.getString(R.string.sceneAdSdk_net_work_error);
            } else if (error instanceof AuthFailureError) {
                msg = context.getString(R.string.sceneAdSdk_net_work_error);
            } else {
                msg = context.getString(R.string.sceneAdSdk_net_work_error);
            }
            // Every VolleyError counts as a network error, even when its message turns out blank.
            isNetError = true;
        }
        // Covers a blank QuavafenServerError message, and a null or blank caller message for
        // non-Volley errors.
        if (msg == null || TextUtils.isEmpty(msg.trim())) {
            msg = context.getString(R.string.sceneAdSdk_net_work_error);
        }

        // Toasts must be shown from the UI thread. Off the main looper, the message is copied into
        // a final local and posted through ThreadUtils.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            ToastUtils.makeText(context, msg, Toast.LENGTH_SHORT).show();
        } else {

            final String finalMessage = msg;

            ThreadUtils.runInUIThread(new Runnable() {
                @Override
                public void run() {
                    if (context != null) {
                        ToastUtils.makeText(context, finalMessage, Toast.LENGTH_SHORT).show();
                    }
                }
            });

        }

        // The result reflects only the error type, not whether the toast was actually displayed.
        return isNetError;
    }

}
