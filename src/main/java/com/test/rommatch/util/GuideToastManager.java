/*
 * Shows guide toasts: one shared guide toast is built lazily from the context held by
 * PermissionManager and reused for throttled guide messages. The auto-permission notice and the
 * sync notice each build a fresh toast. scheduleGuide builds a ROM-dependent message and posts it
 * once after 1.6 seconds. startRepeating re-shows a message every 5.05 seconds and schedules
 * release after 60 seconds. All state is static and shared: destroyed stops further shows until
 * startRepeating clears it, and isPaused and needAutoShowOnResume gate scheduleGuide.
 */
package com.test.rommatch.util;

import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.quavafen.callshow.StringDecoder;
import com.test.rommatch.R;
import com.test.rommatch.view.GuideToastView;

import unnamed.AdSwitch;
import unnamed.AppInfoUtils;

/**
 * 引导提示 Toast 管理：定时引导提示、自动授权提示、暂停/恢复等
 */
public class GuideToastManager {

    /**
     * Shared guide toast whose view is always a GuideToastView. It stays null until a context is
     * available, so showGuide and showThrottled call createToast again and return early while it
     * is still null.
     */
    private static Toast toast;
    /**
     * Main-looper handler created on demand by scheduleGuide or startRepeating and dropped by
     * release.
     */
    private static Handler mHandler;
    /**
     * Set by pauseGuide and cleared by resetGuide; only scheduleGuide reads it.
     */
    private static boolean isPaused;
    /**
     * Once release sets this, showThrottled, scheduleGuide, showSyncToast and the repeating task
     * do nothing until startRepeating clears it.
     */
    private static boolean destroyed;
    /**
     * Set when scheduleGuide is called with first true and cleared by resetGuide; while it is
     * false, scheduleGuide posts nothing.
     */
    private static boolean needAutoShowOnResume;
    /**
     * Repeating show task that re-posts itself, so release must remove it from the handler to stop
     * the loop.
     */
    private static Runnable runnable;
    /**
     * Posted 60 seconds after startRepeating to call release.
     */
    private static Runnable dismissRunnable;
    static {
        // First attempt happens at class load; if PermissionManager has no context yet, the toast
        // stays null and is built on a later call.
        createToast();
    }

    /** Makes the guide toast once the manager has its context (the class may load before that). */
    private static void createToast() {
        // The null check makes creation happen once; the logo is the icon of the app's own
        // package.
        if (toast == null && PermissionManager.getInstance().getContext() != null) {
            toast = new Toast(PermissionManager.getInstance().getContext());
            GuideToastView toastView = new GuideToastView(PermissionManager.getInstance().getContext());
            toastView.setLogo(AppInfoUtils.getAppIcon(PermissionManager.getInstance().getContext(), PermissionManager.getInstance().getContext().getPackageName()));
            toast.setView(toastView);
            toast.setDuration(Toast.LENGTH_LONG);
        }
    }
    /**
     * 带间隔限制的引导提示显示。
     *
     * @param textResId 提示文本
     */
    public static void showGuide(CharSequence textResId) {
        // Tried again here because the static initializer may have run before a context existed.
        createToast();
        if (toast == null) {
            return;
        }
        // Always passes false as the layout flag and goes through the same 5-second throttle as
        // every other guide show.
        showThrottled(textResId, false);
    }

    /** 暂停定时引导提示 */
    public static void pauseGuide() {
        isPaused = true;
    }

    /** 重置引导提示的暂停与自动显示状态 */
    public static void resetGuide() {
        needAutoShowOnResume = false;
        isPaused = false;
    }

    /**
     * 按 ROM 样式显示全屏居中的自动授权提示。
     */
    public static void showPermissionToast() {
        // Deferred through DelayedRunner, so the context is checked again inside because it may be
        // gone by the time this runs.
        DelayedRunner.post(new Runnable() {
            @Override
            public void run() {
                if (PermissionManager.getInstance().getContext() == null) {
                    return;
                }
                // Makes sure the shared guide toast exists so that it can be cancelled below.
                createToast();
                LayoutInflater inflater = LayoutInflater.from(PermissionManager.getInstance().getContext());
                int romStyleLayoutRes = R.layout.toast_auto_permissioning;
                // Picks a layout per ROM code: codes 5 and 6 share style5, codes 7 and 8 share
                // style7, and any code outside 1 to 9 keeps the default layout.
                switch (PermissionManager.getInstance().getRomCode()) {
                    case 1:
                        romStyleLayoutRes = R.layout.toast_auto_permissioning_style1;
                        break;
                    case 2:
                        romStyleLayoutRes = R.layout.toast_auto_permissioning_style2;
                        break;
                    case 3:
                        romStyleLayoutRes = R.layout.toast_auto_permissioning_style3;
                        break;
                    case 4:
                        romStyleLayoutRes = R.layout.toast_auto_permissioning_style4;
                        break;
                    case 5:
                        romStyleLayoutRes = R.layout.toast_auto_permissioning_style5;
                        break;
                    case 6:
                        romStyleLayoutRes = R.layout.toast_auto_permissioning_style5;
                        break;
                    case 7:
                        romStyleLayoutRes = R.layout.toast_auto_permissioning_style7;
                        break;
                    case 8:
                        romStyleLayoutRes = R.layout.toast_auto_permissioning_style7;
                        break;
                    case 9:
                        romStyleLayoutRes = R.layout.toast_auto_permissioning_style9;
                        break;
                    default:
                        break;
                }

                View view = inflater.inflate(romStyleLayoutRes, null);
                // The root is sized to the screen width and the screen height plus 100 px, so on a
                // 1080x2340 display it becomes 1080x2440.
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(PermissionManager.getInstance().getContext().getResources().getDisplayMetrics().widthPixels,
                        PermissionManager.getInstance().getContext().getResources().getDisplayMetrics().heightPixels + 100);
                view.findViewById(R.id.root).setLayoutParams(layoutParams);
                view.requestLayout();
                Toast toast1 = new Toast(PermissionManager.getInstance().getContext());
                toast1.setGravity(Gravity.CENTER, 0, 0);
                toast1.setDuration(Toast.LENGTH_LONG);
                toast1.setView(view);
                // Hides any guide toast that is showing so the two toasts do not stack.
                toast.cancel();
                toast1.show();
            }
        });
    }
    /**
     * Time of the last accepted show; starting at 0 lets the first request through.
     */
    private static long lastShowTime = 0;

    /**
     * Shows the guide toast at most once per 5 seconds.
     * Requests within 5 seconds of the last show are discarded (not delayed).
     *
     * @param textResId the message text
     * @param isDark    flag passed to the guide view's layout selection
     */
    public static void showThrottled(CharSequence textResId, boolean isDark) {
        createToast();
        if (toast == null) {
            return;
        }
        if (destroyed) {
            return;
        }
        // Example: with the last show at 10,000 ms, a request at 14,000 ms gives 4,000, which is
        // not over 5,000, so it is dropped. A request at 15,001 ms shows and becomes the new mark.
        // A gap of exactly 5,000 ms is still dropped.
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastShowTime > 5000) {
            lastShowTime = currentTime;
            // Text equal to this decoded marker string moves the view to its next step instead of
            // replacing its content and layout.
            if (StringDecoder.decode("").equals(textResId.toString())) {
                ((GuideToastView) toast.getView()).advanceStep();
            } else {
                ((GuideToastView) toast.getView()).setContent(textResId);
                ((GuideToastView) toast.getView()).selectLayout(isDark);
            }
            // The toast is pinned to the top, offset downward by 140 units converted through
            // AdSwitch.toPx.
            toast.setGravity(android.view.Gravity.TOP, 0, AdSwitch.toPx(140));
            toast.show();
        }
    }

    /** 释放所有资源，停止定时 Toast 并清理处理器，可重新使用 */
    public static void release() {
        // Callbacks are removed only when both the handler and the runnable exist, but the fields
        // are cleared and destroyed is set either way.
        if (mHandler != null && runnable != null) {
            mHandler.removeCallbacks(dismissRunnable);
            mHandler.removeCallbacks(runnable);
        }
        runnable = null;
        mHandler = null;
        dismissRunnable = null;
        destroyed = true;
    }
    /**
     * Calling with first true enables the auto-show. Calling with false posts again only if the
     * auto-show is already enabled and not paused. Either way the message reaches showGuide 1.6 s
     * later.
     */
    public static void scheduleGuide(final boolean first) {
        if (destroyed) {
            return;
        }
        if (first) {
            needAutoShowOnResume = true;
        }
        if (!needAutoShowOnResume || isPaused) {
            return;
        }
        final String msg;
        // Three message shapes: the display-tag branch and the default branch use app_name with
        // the ROM name twice, while the first-ROM branch with the version check uses
        // accessibility_name with the ROM name three times.
        if (RomDetector.matchesRom(RomDetector.TAG_DISPLAY)) {
            msg = StringDecoder.decode("") + AdSwitch.getRomCodeName(PermissionManager.getInstance().getRomCode()) +
                    StringDecoder.decode("")
                    + AdSwitch.getRomCodeName(PermissionManager.getInstance().getRomCode()) + StringDecoder.decode("")
                    + PermissionManager.getInstance().getContext().getResources().getString(R.string.app_name) +
                    StringDecoder.decode("");
        } else if (RomDetector.isFirstRom() && RomDetector.isOreoOrLaterRom()) {
            msg = StringDecoder.decode("") + AdSwitch.getRomCodeName(PermissionManager.getInstance().getRomCode()) +
                    StringDecoder.decode("")
                    + AdSwitch.getRomCodeName(PermissionManager.getInstance().getRomCode()) + StringDecoder.decode("")
                    + PermissionManager.getInstance().getContext().getResources().getString(R.string.accessibility_name) +
                    StringDecoder.decode("")
                    + AdSwitch.getRomCodeName(PermissionManager.getInstance().getRomCode()) +
                    StringDecoder.decode("");
        } else {
            msg = StringDecoder.decode("") + AdSwitch.getRomCodeName(PermissionManager.getInstance().getRomCode()) +
                    StringDecoder.decode("")
                    + AdSwitch.getRomCodeName(PermissionManager.getInstance().getRomCode()) + StringDecoder.decode("")
                    + PermissionManager.getInstance().getContext().getResources().getString(R.string.app_name) +
                    StringDecoder.decode("");
        }
        // Reuses the shared handler so that release can later clear it.
        if (mHandler == null) {
            mHandler = new Handler(Looper.getMainLooper());
        }
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The message is parsed as HTML only when the task runs, and it is then throttled
                // like any other guide.
                showGuide(Html.fromHtml(msg));
            }
        }, 1600);
    }

    /**
     * Clears destroyed, then posts the repeating task after 1.6 s and release after 60 s. Both
     * runnables are built only when null, so a second call keeps the first call's text and flag,
     * while each call still adds another pair of postings.
     */
    public static void startRepeating(final CharSequence textResId, final boolean isDark) {
        destroyed = false;
        if (mHandler == null) {
            mHandler = new Handler(Looper.getMainLooper());
        }
        if (runnable == null) {
            runnable = new Runnable() {
                @Override
                public void run() {
                    // Checked at run time because release may have run after this task was posted.
                    if (!destroyed) {
                        showThrottled(textResId, isDark);
                        // Re-posts every 5,050 ms, just over the 5,000 ms throttle, so each repeat
                        // normally passes it.
                        mHandler.postDelayed(runnable, 2050 + 3000);
                    }
                }
            };
        }
        if (dismissRunnable == null) {
            dismissRunnable = new Runnable() {
                @Override
                public void run() {
                    release();
                }
            };
        }
        mHandler.postDelayed(runnable, 1600);
        mHandler.postDelayed(dismissRunnable, 60 * 1000);
    }

    /**
     * Builds a new centered long toast from toast_mine_sync with the given text; it leaves the
     * shared guide toast and the throttle untouched.
     */
    public static void showSyncToast(final CharSequence text) {
            if (PermissionManager.getInstance().getContext() == null || destroyed) return;
            LayoutInflater inflater = LayoutInflater.from(PermissionManager.getInstance().getContext());
            View layout = inflater.inflate(R.layout.toast_mine_sync, null);
            TextView tvMessage = layout.findViewById(R.id.tv_message);
            tvMessage.setText(text);
            android.widget.Toast toast = new android.widget.Toast(PermissionManager.getInstance().getContext());
            android.view.WindowManager wm = (android.view.WindowManager) PermissionManager.getInstance().getContext().getSystemService(android.view.WindowManager.class);
            wm.getDefaultDisplay().getHeight();
            toast.setGravity(android.view.Gravity.CENTER, 0, 0);
            toast.setDuration(android.widget.Toast.LENGTH_LONG);
            toast.setView(layout);
            toast.show();
    }
}
