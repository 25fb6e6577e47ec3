/*
 * Shows custom toasts through the application context from Utils.getApp. showToast and
 * showToastWithDuration inflate a new layout on each call and center it. showHtmlToast reuses one
 * static toast holding a GuideToastView, built when the class loads, places it 140 dp from the
 * top, and shows it at most once every 5 seconds. Failures are caught and printed, so a failed
 * static setup leaves toast null and showHtmlToast does nothing visible.
 */
package com.quavafen.callmodule.util;

import com.quavafen.callmodule.R;
import static com.blankj.utilcode.util.Utils.getApp;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.Utils;
import com.quavafen.callmodule.ui.view.GuideToastView;
import com.quavafen.callshow.StringDecoder;

import unnamed.AdSwitch;

public class GuideToast {
    /**
     * Shared by every showHtmlToast call. It is null if construction in the static block threw.
     */
    private static Toast toast;

    static {
        try {
            toast = new Toast(Utils.getApp());
            toast.setView(new GuideToastView(getApp()));
            toast.setDuration(Toast.LENGTH_LONG);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * duration goes straight to Toast.setDuration, for example Toast.LENGTH_LONG as used by
     * showToast.
     */
    public static void showToastWithDuration(CharSequence content, int duration) {
        try {
            View view = LayoutInflater.from(getApp()).inflate(R.layout.toast_mine_sync, null);
            TextView tvMessage = view.findViewById(R.id.tv_message);
            tvMessage.setText(content);
            Toast toast = new Toast(getApp());
            WindowManager wm = (WindowManager) getApp().getSystemService(WindowManager.class);
            wm.getDefaultDisplay().getHeight();
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.setDuration(duration);
            toast.setView(view);
            toast.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    public static void showToast(CharSequence content) {
        showToastWithDuration(content, Toast.LENGTH_LONG);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Calling any static method loads the class, so this runs the static block that builds the
     * shared toast ahead of the first showHtmlToast.
     */
    public static void warmUp() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Starts at 0, so the first showHtmlToast call always passes the 5-second check.
     */
    private static long lastShowTime;

    public static void showHtmlToast(String html) {
        if (TextUtils.isEmpty(html)) {
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return;
        }
        try {
            final long currentTime = System.currentTimeMillis();
            // 5 秒内只显示一次
            if (currentTime - lastShowTime > 5000) {
                lastShowTime = currentTime;
                GuideToastView toastView = (GuideToastView) toast.getView();
                toastView.setHtmlContent(html);
                // Because the toast is shared, each call resets its position and content before
                // showing.
                toast.setGravity(Gravity.TOP, 0, AdSwitch.dp2px(getApp(), 140));
                toast.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        for (int i = 0; i < 10; i++) {}
    }
}
