/*
 * Shared by the ad SDK stand-ins (CSJ/Pangle, GDT, Kuaishou, Baidu under stubs/): not part of any SDK.
 * A plain ad is a grey block with the word "Ad" on it; callbacks go through the main looper, as the SDKs' do.
 */
package adstandin;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.TextView;

import java.lang.ref.WeakReference;

public final class PlainAd {
    /** How long a plain video "plays" (and a splash or interstitial stays) before it ends. */
    public static final long PLAY_MILLIS = 1000;
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static WeakReference<Activity> resumed = new WeakReference<>(null);
    private static boolean tracking;

    /** Bidding notices the stand-ins received ("gdt win", "baidu loss", ...), in order: tests read them. */
    public static final java.util.List<String> NOTICES = new java.util.concurrent.CopyOnWriteArrayList<>();

    private PlainAd() {
    }

    /** The price (in cents) a stand-in reports for a position id: the number after its last '@', else the default. */
    public static String priceOf(String positionId, String byDefault) {
        int at = positionId == null ? -1 : positionId.lastIndexOf('@');
        return at < 0 ? byDefault : positionId.substring(at + 1);
    }

    public static void post(Runnable task) {
        MAIN.post(task);
    }

    public static void postDelayed(Runnable task, long delayMillis) {
        MAIN.postDelayed(task, delayMillis);
    }

    public static TextView view(Context context) {
        TextView view = new TextView(context);
        view.setText("Ad");
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(Color.GRAY);
        view.setMinimumHeight(120);
        return view;
    }

    public static void remove(View view) {
        ViewParent parent = view == null ? null : view.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(view);
        }
    }

    /** Runs onShow once, when the view is first attached to a window. */
    public static void onFirstAttach(View view, Runnable onShow) {
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                v.removeOnAttachStateChangeListener(this);
                onShow.run();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }

    /**
     * Covers the activity with a plain ad, as the SDK's own ad page would: onShow runs on the main looper, a tap
     * runs onClick, and after {@link #PLAY_MILLIS} the ad goes away and onEnd runs.
     */
    public static void playFullScreen(Activity activity, Runnable onShow, Runnable onClick, Runnable onEnd) {
        TextView view = view(activity);
        view.setOnClickListener(v -> onClick.run());
        ViewGroup content = activity.findViewById(android.R.id.content);
        if (content != null) {
            content.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
        post(onShow);
        postDelayed(() -> {
            remove(view);
            onEnd.run();
        }, PLAY_MILLIS);
    }

    /** The activity an ad shown without one goes to: the context if it is one, else the resumed activity. */
    public static Activity activityOf(Context context) {
        return context instanceof Activity ? (Activity) context : resumed.get();
    }

    /** Keeps the resumed activity from now on (the SDKs that show without an activity start this at init). */
    public static void trackActivities(Context context) {
        if (tracking || !(context.getApplicationContext() instanceof Application)) {
            return;
        }
        tracking = true;
        ((Application) context.getApplicationContext()).registerActivityLifecycleCallbacks(
                new Application.ActivityLifecycleCallbacks() {
                    @Override
                    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                    }

                    @Override
                    public void onActivityStarted(Activity activity) {
                    }

                    @Override
                    public void onActivityResumed(Activity activity) {
                        resumed = new WeakReference<>(activity);
                    }

                    @Override
                    public void onActivityPaused(Activity activity) {
                    }

                    @Override
                    public void onActivityStopped(Activity activity) {
                    }

                    @Override
                    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
                    }

                    @Override
                    public void onActivityDestroyed(Activity activity) {
                    }
                });
    }
}
