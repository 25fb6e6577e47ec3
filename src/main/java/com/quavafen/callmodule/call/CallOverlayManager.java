/*
 * Shows a full-screen incoming-call overlay window built from the caller's theme, and removes it
 * again. Callers get the singleton through getInstance, which stores the given context statically.
 * showCall then picks either the vivo-specific view or CallView, works out which theme media to
 * show, and adds the view through WindowManager. isShowing blocks a second overlay until dismiss
 * removes the held view. The status bar height is cached statically and used to stretch the window
 * over the status bar.
 */
package com.quavafen.callmodule.call;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.PixelFormat;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.WindowManager;

import com.blankj.utilcode.util.RomUtils;
import com.imusic.ringshow.accessibilitysuper.permissionfix.PermissionFixUtil;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.quavafen.callmodule.data.local.dao.ThemeDao;
import com.quavafen.callmodule.data.model.ThemeData;
import com.quavafen.callmodule.util.MmkvFlags;
import com.quavafen.callmodule.util.SystemUtil;
import com.quavafen.callshow.StringDecoder;

import java.lang.reflect.Field;

import unnamed.AdSwitch;
import unnamed.CallShowPaths;

public class CallOverlayManager {
    /**
     * Used by every method for services, resources and the validity check; getInstance overwrites
     * it on each call, so the latest caller's context is the one used.
     */
    @SuppressLint("StaticFieldLeak")
    static Context appContext;
    @SuppressLint("StaticFieldLeak")
    private static CallOverlayManager instance = null;
    /**
     * Cached height in pixels; a value of 0 or less means it is not loaded yet, so the next call
     * looks it up again.
     */
    private static int statusBarHeight;
    /**
     * Fetched once in the constructor from the context that was current at the first getInstance
     * call, and kept for the singleton's lifetime.
     */
    private final WindowManager windowManager;
    private CallView callView;
    private VivoCallView vivoCallView;
    /**
     * True from a successful addView until dismiss; both show paths check it first, so a second
     * overlay is not added while one is up.
     */
    private boolean isShowing;

    private CallOverlayManager() {
        isShowing = false;
        windowManager = (WindowManager) appContext.getSystemService(WindowManager.class);
    }

    /**
     * Only an Activity context that is finishing or destroyed counts as invalid; a null,
     * application or service context is treated as valid.
     */
    private boolean isContextInvalid() {
        boolean isContextInvalid = appContext != null && appContext instanceof Activity &&
                (((Activity)appContext).isFinishing() ||
                        ((Activity)appContext).isDestroyed());
        for (int i = 0; i < 10; i++) {}
        return isContextInvalid;
    }

    /**
     * Both show paths use this to offset the window and add to its height.
     */
    public static int getStatusBarHeight(Resources resources) {    //获取statusBar高度：将默认为0
        int statusHeight = loadStatusBarHeight(resources);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return statusHeight;
    }

    /**
     * Looks the value up only while the cache is not positive and resources are present. It loads
     * a class by name, creates an instance, reads one public field, turns that field into a
     * resource id through toString and parseInt, and resolves the id to pixels. Any failure is
     * printed and leaves the cache at 0, so a later call tries again.
     */
    private static int loadStatusBarHeight(Resources resources) {
        if (statusBarHeight <= 0 && null != resources) {
            try {
                Class<?> aClass = Class.forName(StringDecoder.decode(""));
                Object object = aClass.newInstance();
                Field resourceIdField = aClass.getField(StringDecoder.decode(""));
                int resourseId = Integer.parseInt(resourceIdField.get(object).toString());
                statusBarHeight = resources.getDimensionPixelSize(resourseId);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return statusBarHeight;
    }

    /**
     * The instance is created once, under the class lock with a check on each side of it, but the
     * context is assigned before that, outside the lock, on every call.
     */
    public static CallOverlayManager getInstance(Context activity) {
        appContext = activity;
        if (instance == null) {
            synchronized (CallOverlayManager.class) {
                if (instance == null) {
                    instance = new CallOverlayManager();
                }
            }
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return instance;
    }

    /**
     * Routes to VivoCallView only on vivo ROMs whose model matches one decoded name. Every other
     * device gets CallView, with a user-action listener that holds this manager.
     */
    public void showCall(String number) {
        boolean showVivoCallView;
        boolean rom = RomUtils.isVivo();
        if (rom) {
            String model = Build.MODEL;
            boolean knownModel = false;
            // The hash switch only narrows the candidates and the equals check decides, so a model
            // whose hash is not in the case list can never match.
            switch (model.hashCode()) {
                case 341574044:
                case 469628627:
                case 469628629:
                case 1673583580:
                case 1673586533:
                case 1673586534:
                case 1996052733:
                    knownModel = model.equals(StringDecoder.decode(""));
                    break;
                default:
                    break;
            }
            if (knownModel) {
                if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
                showVivoCallView = true;
            } else {
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
                showVivoCallView = false;
            }
        } else {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            showVivoCallView = false;
        }
        if (showVivoCallView) {
            showVivoCallView(number);
        } else {
            // Nothing is shown if an overlay is already up, if the context is a dying Activity, or
            // if MmkvFlags.getFirstFlag() returns false.
            if (!isShowing && !isContextInvalid() && MmkvFlags.getFirstFlag()) {
                StringDecoder.decode("");
                int type = 0;
                ThemeData theme = null;
                String location = null;

                // A null or empty number skips the per-contact lookup and goes straight to the
                // current theme.
                if (!TextUtils.isEmpty(number)) {
                    theme = ThemeDao.getSingleContactTheme(number);
                }
                if (theme != null) {
                    // 单个用户设置来电秀优先展示
                    if (theme.isVideo() && theme.isVideoDownloadSuccess()) {
                        location = CallShowPaths.getThemeFilePath(theme.getId());
                    } else if (theme.isImageDownloadSuccess()) {
                        // 单图
                        location = CallShowPaths.getAppFilePath(theme.getId());
                        type = 1;
                    }
                } else {
                    // The globally set theme uses fixed directory paths rather than paths built
                    // from its id.
                    theme = ThemeDao.getCurrentSettingTheme();
                    if (theme != null) {
                        if (theme.isVideo() && theme.isVideoDownloadSuccess()) {
                            location = CallShowPaths.getCacheRoot();
                        } else if (theme.isImageDownloadSuccess()) {
                            // 单图
                            location = CallShowPaths.getRootDir();
                            type = 1;
                        }
                    }
                }

                // With no media the overlay is still shown, with type 1 and a null source, but
                // only if this app is the default dialer. Otherwise the method returns and
                // isShowing stays false.
                if (TextUtils.isEmpty(location)) {
                    // 当前没有视频和单图
                    if (SystemUtil.isDefaultDialer(appContext)) {
                        type = 1;
                    } else {
                        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("i am a java");
                        }
                        return;
                    }
                }
                callView = new CallView(appContext);
                callView.setPhoneNumber(number);
                callView.setType(type);
                callView.setVideoSource(location);
                callView.setOnUserActionListener(new CallActionListener(this));
                // The window is anchored top-left and pulled up by the status bar height, and its
                // height adds that height and the bottom inset to the screen height. For example,
                // a 72 px bar, a 2200 px screen and a 0 inset give y = -72 and a height of 2272.
                WindowManager.LayoutParams wlp = new WindowManager.LayoutParams();
                wlp.type = AdSwitch.getOverlayType();
                wlp.flags = 525952;
                wlp.format = PixelFormat.RGBA_8888;
                wlp.gravity = Gravity.TOP | Gravity.LEFT;
                wlp.x = 0;
                wlp.y = -getStatusBarHeight(appContext.getResources());
                wlp.width = appContext.getResources().getDisplayMetrics().widthPixels;
                wlp.height = QMUIDisplayHelper.getScreenHeight(appContext) + getStatusBarHeight(appContext.getResources())
                        + AdSwitch.getBottomInset(appContext);
                // isShowing is set only after addView returns, so if adding throws, the flag stays
                // false.
                windowManager.addView(callView, wlp);
                isShowing = true;

                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            } else {
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }
        }

    }

    /**
     * Repeats the theme and media selection of showCall but shows VivoCallView, attaches no
     * user-action listener, and picks its window flags by device model and app-op mode.
     */
    @SuppressLint("RtlHardcoded")
    private void showVivoCallView(String number) {
        if (!isShowing && !isContextInvalid() && MmkvFlags.getFirstFlag()) {
            StringDecoder.decode("");
            int type = 0;
            ThemeData theme = null;
            String location = null;

            if (!TextUtils.isEmpty(number)) {
                theme = ThemeDao.getSingleContactTheme(number);
            }
            if (theme != null) {
                // 单个用户设置来电秀优先展示
                if (theme.isVideo() && theme.isVideoDownloadSuccess()) {
                    location = CallShowPaths.getThemeFilePath(theme.getId());
                } else if (theme.isImageDownloadSuccess()) {
                    // 单图
                    location = CallShowPaths.getAppFilePath(theme.getId());
                    type = 1;
                }
            } else {
                theme = ThemeDao.getCurrentSettingTheme();
                if (theme != null) {
                    if (theme.isVideo() && theme.isVideoDownloadSuccess()) {
                        location = CallShowPaths.getCacheRoot();
                    } else if (theme.isImageDownloadSuccess()) {
                        // 单图
                        location = CallShowPaths.getRootDir();
                        type = 1;
                    }
                }
            }

            if (TextUtils.isEmpty(location)) {
                // 当前没有视频和单图
                if (SystemUtil.isDefaultDialer(appContext)) {
                    type = 1;
                } else {
                    if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("code to eat roast chicken");
                    }
                    return;
                }
            }
            vivoCallView = new VivoCallView(appContext);
            vivoCallView.setPhoneNumber(number);
            vivoCallView.setType(type);
            vivoCallView.setVideoSource(location);
            WindowManager.LayoutParams wlp = new WindowManager.LayoutParams();
            wlp.type = AdSwitch.getOverlayType();
            // The first flag value applies only when the model matches the decoded name and
            // PermissionFixUtil.getOpMode does not return 3; every other case gets the second
            // value.
            if (Build.MODEL.equals(StringDecoder.decode("")) && PermissionFixUtil.getOpMode(
                    appContext, 32, 4) != 3) {
                wlp.flags = 1720;
            } else {
                wlp.flags = 526008;
            }
            wlp.format = PixelFormat.RGBA_8888;
            wlp.gravity = Gravity.TOP | Gravity.LEFT;
            wlp.x = 0;
            wlp.y = -getStatusBarHeight(appContext.getResources());
            wlp.width = appContext.getResources().getDisplayMetrics().widthPixels;
            wlp.height = QMUIDisplayHelper.getScreenHeight(appContext) + getStatusBarHeight(appContext.getResources())
                    + AdSwitch.getBottomInset(appContext);
            windowManager.addView(vivoCallView, wlp);
            isShowing = true;

            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
        } else {
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }
    }

    /**
     * Also runs when the context has become invalid, so an overlay tied to a finishing Activity is
     * still taken down. removeViewImmediate detaches each view at once, and nulling the references
     * makes a repeated dismiss only reset the flag.
     */
    public void dismiss() {

        if (isShowing || isContextInvalid()) {
            StringDecoder.decode("");
            if (vivoCallView != null) {
                windowManager.removeViewImmediate(vivoCallView);
                vivoCallView = null;
            }
            if (callView != null) {
                windowManager.removeViewImmediate(callView);
                callView = null;
            }
            isShowing = false;
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }
}
