/*
 * Handles a launch request given as a JSON string. dispatchLaunch first reads an optional nested
 * object to store an extra parameter in AdCoreConfig, hand a pending value to StatisticsManager
 * and, when a flag is set, open the configured main activity. It then offers the whole JSON to
 * launch handlers in turn, and the first that reports success stops the sequence. If the reflected
 * fallback method is absent, HandleDoLaunch2 takes its place, and LaunchChain gets the request
 * last. putLaunchExtras separately copies one or two strings into an Intent.
 */
package com.xm.ark.adcore.core.launch;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.core.AdCoreConfig;
import com.xm.ark.statistics.StatisticsManager;

import java.lang.reflect.Method;

import org.json.JSONObject;

public class DeepLinkLauncher {
    public static final int NO_FLAGS = 0;

    /**
     * Writes nothing unless the first value is non-empty. The second value is added only when it
     * is non-empty as well.
     */
    public static void putLaunchExtras(Intent intent, String extra, String extra2) {
        if (TextUtils.isEmpty(extra)) {
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return;
        }
        intent.putExtra(StringDecoder.decrypt(""), extra);
        if (!TextUtils.isEmpty(extra2)) {
            intent.putExtra(StringDecoder.decrypt(""), extra2);
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Each method stays null if its class or method cannot be found, and dispatchLaunch then skips
     * it.
     */
    private static Method primaryMethod;
    private static Method fallbackMethod;

    // Resolve the optional external launch handlers once via reflection
    static {
        try {
            primaryMethod = Class.forName(StringDecoder.decrypt("")).getMethod(StringDecoder.decrypt(""),
                    Context.class, String.class);
        } catch (Exception ignore) {
        }

        try {
            fallbackMethod =
                    Class.forName(StringDecoder.decrypt("")).getMethod(StringDecoder.decrypt(""),
                            Context.class, String.class);
        } catch (Exception ignore) {
        }
    }

    public static void dispatchLaunch(Context context, String json) {
        try {
            // Any parse error in this block is swallowed, so malformed JSON still reaches the
            // handlers below as the same string.
            JSONObject s = new JSONObject(json);
            JSONObject opt = s.optJSONObject(StringDecoder.decrypt(""));
            if (opt != null) {
                String aMid = opt.optString(StringDecoder.decrypt(""));
                if (!TextUtils.isEmpty(aMid)) {
                    AdCoreConfig.setExtraParam(aMid);
                }
                StatisticsManager.setPendingExtra(opt.optString(StringDecoder.decrypt("")));
                if (opt.optBoolean(StringDecoder.decrypt(""), false)) {
                    // The main activity opens only when the flag is true and scene params with a
                    // main activity class are configured. FLAG_ACTIVITY_NEW_TASK is added because
                    // the context passed in need not be an Activity.
                    if (AdCoreConfig.getSceneParams() != null && AdCoreConfig.getSceneParams().getMainActivityClass() != null) {
                        Intent intent = new Intent(context,
                                AdCoreConfig.getSceneParams().getMainActivityClass());
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    }
                }
            }
        } catch (Exception ignored) {
        }
        // Try the reflected handlers first, then fall back to the launch chain
        boolean success = false;
        try {
            if (primaryMethod != null) {
                // If the reflected method returns null, unboxing throws, and the catch leaves
                // success false so that the next handler still runs.
                success = (Boolean) primaryMethod.invoke(null, context, json);
            }
        } catch (Exception ignore) {
        }

        if (!success) {
            try {
                if (fallbackMethod != null) {
                    success = (Boolean) fallbackMethod.invoke(null, context, json);
                } else {
                    // the second launch handler, found by its hidden name in the original, is this package's
                    success = HandleDoLaunch2.launch(context, json);
                }
            } catch (Exception ignore) {
            }
        }
        // Runs only when every earlier handler failed or threw; the result it returns is not used
        // here.
        if (!success) {
            LaunchChain.dispatch(context, json);
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
