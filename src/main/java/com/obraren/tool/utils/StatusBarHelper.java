/*
 * Sets or clears a status-bar appearance bit for an activity, choosing among three ways to do it.
 * Class initialization uses reflection with names from StringDecoder to find an Activity method
 * taking int (the result is not kept), an Activity method taking boolean, a public LayoutParams
 * field and a static int field on View. Each failed lookup is printed and leaves its field null or
 * 0. setLightStatusBar uses the boolean method when it was found. Otherwise, below Android M it
 * toggles a bit between two hidden LayoutParams fields, and from M on it toggles the View flag in
 * the decor view's system UI visibility and sets the LayoutParams field to zero.
 */
package com.obraren.tool.utils;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.quavafen.callshow.StringDecoder;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class StatusBarHelper {

    /**
     * Stays 0 if the lookup fails. Then OR and AND-NOT with 0 leave the visibility unchanged, so
     * the M-and-later path makes no setSystemUiVisibility call.
     */
    private static int lightStatusBarFlag;
    /**
     * When non-null, this method takes priority over both window-based paths.
     */
    private static Method booleanFlagMethod;
    /**
     * Public LayoutParams field that the M-and-later path resets to 0. It stays null if the lookup
     * fails, and then that reset is skipped.
     */
    private static Field privateFlagsField;

    static {

        try {
            // Only checks that the method exists: the result is discarded and a missing method is
            // just printed.
            Activity.class.getMethod(StringDecoder.decode(""), int.class);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }

        try {
            booleanFlagMethod = Activity.class.getMethod(StringDecoder.decode(""), boolean.class);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }

        try {
            privateFlagsField = WindowManager.LayoutParams.class.getField(StringDecoder.decode(""));
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }

        try {
            // getInt(null) works because the field is static and gives its constant value.
            lightStatusBarFlag = View.class.getField(StringDecoder.decode("")).getInt(null);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    public static void setLightStatusBar(Activity activity, boolean dark) {
        Method extraFlagMtd;
        // Failures inside the invoked method are printed, and the window-based fallback is not
        // tried.
        if ((extraFlagMtd = booleanFlagMethod) != null) {
            try {
                extraFlagMtd.invoke(activity, dark);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
        } else {
            Window window = activity.getWindow();
            // Before Android M there is no public flag, so the bit is moved between two hidden
            // fields of the window attributes.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                // Older ROMs: toggle the flag through hidden layout param fields
                WindowManager.LayoutParams layoutParams = window.getAttributes();
                try {
                    Field xFlag = layoutParams.getClass()
                            .getDeclaredField(StringDecoder.decode(""));
                    xFlag.setAccessible(true);
                    // One hidden field holds the bit mask and the other holds the flags word. For
                    // example, with mask 0x10 and flags 0x3, dark gives 0x13; clearing leaves 0x3,
                    // which equals the old value, so the write is skipped.
                    int layoutFlag = xFlag.getInt(layoutParams);
                    Field xLayoutFlags = layoutParams.getClass()
                            .getDeclaredField(StringDecoder.decode(""));
                    xLayoutFlags.setAccessible(true);
                    int layoutFlags = xLayoutFlags.getInt(layoutParams);
                    int newLayoutFlags = layoutFlags;
                    if (dark) {
                        newLayoutFlags |= layoutFlag;
                    } else {
                        newLayoutFlags &= ~layoutFlag;
                    }
                    if (layoutFlags != newLayoutFlags) {
                        xLayoutFlags.setInt(layoutParams, newLayoutFlags);
                    }
                } catch (NoSuchFieldException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            } else {
                View decorView = window.getDecorView();
                // The decor view is checked for null before use. When it is null, neither the
                // visibility nor the LayoutParams field is touched.
                if (decorView != null) {
                    int systemUiVisibility = decorView.getSystemUiVisibility();
                    int newUiVisibility = systemUiVisibility;
                    if (dark) {
                        newUiVisibility |= lightStatusBarFlag;
                    } else {
                        newUiVisibility &= ~lightStatusBarFlag;
                    }
                    // setSystemUiVisibility is called only when the bit actually changed.
                    if (newUiVisibility != systemUiVisibility) {
                        decorView.setSystemUiVisibility(newUiVisibility);
                    }
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("i am a java");
                    }
                    // Reset the looked-up layout param field to 0 if it is set
                    WindowManager.LayoutParams lp = window.getAttributes();
                    try {
                        // The field is forced to 0 whatever dark is. setAttributes is called only
                        // when the old value was non-zero, so that the window picks up the change.
                        if (privateFlagsField != null) {
                            int oldFlags = privateFlagsField.getInt(lp);
                            int newFlags = 0;
                            if (oldFlags != newFlags) {
                                privateFlagsField.set(lp, newFlags);
                                window.setAttributes(lp);
                            }
                        }
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    }
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                }
            }
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
