/*
 * Ties a loader to its activity's lifecycle. Before showing, preDoShow drops any earlier binding
 * and binds one lazily created observer to the activity through LifecycleBinder. That observer's
 * events reach the protected hooks, which do nothing unless a subclass overrides them. After
 * showing, postDoShow can arrange for the binding to be dropped when the ad view is removed, for
 * source types listed by the caller.
 */
package com.xm.ark.adcore.ad.loader;

import android.app.Activity;
import android.os.Build;
import android.view.ViewGroup;

import androidx.lifecycle.LifecycleObserver;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.controller.AdViewController;
import com.xm.ark.adcore.ad.lifecycle.AutoUnregisterLifeObserver;
import com.xm.ark.adcore.ad.lifecycle.LifecycleBinder;
import com.xm.ark.adcore.global.AdSourceType;

public abstract class LifeCycleLoader {
    protected LifecycleObserver lifecycleObserver;
    protected LifecycleBinder.LifecycleObservable observable;
    private String tag;

    public LifeCycleLoader() {
        tag = StringDecoder.decode("");
    }

    /**
     * Each handler forwards one observer event to the hook of the same name; subclasses override
     * the hook, not the handler.
     */
    private void handlerOnCreate() {
        tag();
        String message = this + StringDecoder.decode("");
        onCreate();
    }

    private void handlerOnDestroy() {
        tag();
        String message = this + StringDecoder.decode("");
        onDestroy();
    }

    private void handlerOnPause() {
        tag();
        String message = this + StringDecoder.decode("");
        onPause();
    }

    private void handlerOnResume() {
        tag();
        String message = this + StringDecoder.decode("");
        onResume();
    }

    private void handlerOnStart() {
        tag();
        String message = this + StringDecoder.decode("");
        onStart();
    }

    private void handlerOnStop() {
        tag();
        String message = this + StringDecoder.decode("");
        onStop();
    }

    private String tag() {
        // AdLoader subclasses use their AD_LOG_TAG; any other subclass uses the tag set in the
        // constructor.
        return this instanceof AdLoader ? ((AdLoader) this).AD_LOG_TAG : tag;
    }

    protected void checkAndRemoveInSpecialType(ViewGroup view, int sourceType, AdSourceType[] inTypes) {
        boolean needRemove = false;
        // Linear search for a type whose int code equals sourceType. inTypes must not be null, and
        // an empty array registers nothing; for example, sourceType 3 with an entry whose
        // getType() is 3 registers the listener.
        for (AdSourceType type : inTypes) {
            if (type.getType() == sourceType) {
                needRemove = true;
                break;
            }
        }

        if (needRemove && view != null) {
            // When the view is removed, removeObserver runs, ending lifecycle callbacks for this
            // show.
            AdViewController.listenViewRemoved(view, null, this::removeObserver);
        }
    }

    protected LifecycleObserver getLifecycleObserver() {
        // Created once and cached, because removeObserver must pass the same instance that was
        // bound; this holds as long as the field is not reassigned.
        if (lifecycleObserver == null) {
            lifecycleObserver = new AutoUnregisterLifeObserver() {
                @Override
                public void onDestroyed() {
                    handlerOnDestroy();
                    if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("code to eat roast chicken");
                    }
                }

                @Override
                public void onCreate() {
                    handlerOnCreate();
                    for (int i = 0; i < 10; i++) {}
                }

                @Override
                public void onPause() {
                    handlerOnPause();
                    if (Math.floorDiv(12, 10) < 0) {
                        System.out.println("no, I am going to eat launch");
                    }
                }

                @Override
                public void onResume() {
                    handlerOnResume();
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                }

                @Override
                public void onStart() {
                    handlerOnStart();
                    for (int i = 0; i < 10; i++) {}
                }

                @Override
                public void onStop() {
                    handlerOnStop();
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                }
            };
        }

        return lifecycleObserver;
    }

    /**
     * The lifecycle hooks below are empty by default; subclasses override the ones they need.
     */
    protected void onCreate() {

    }

    protected void onDestroy() {

    }

    protected void onPause() {

    }

    protected void onResume() {

    }

    protected void onStart() {

    }

    protected void onStop() {

    }

    /**
     * Called after the ad view is shown; removal is only arranged for the listed source types.
     */
    protected void postDoShow(ViewGroup view, int sourceType, AdSourceType[] inTypes) {
        checkAndRemoveInSpecialType(view, sourceType, inTypes);
    }

    protected void preDoShow(Activity activity) {
        reInitObservable(activity);
    }

    protected void reInitObservable(Activity activity) {
        // Removing first keeps the observer from being bound twice when the same loader is shown
        // again.
        removeObserver();

        // With a null or destroyed activity nothing new is bound, and the field keeps the previous
        // observable, from which the observer was just removed.
        if (activity != null && !activity.isDestroyed()) {
            observable = LifecycleBinder.bind(activity, getLifecycleObserver());
        }
    }

    protected void removeObserver() {
        // Does nothing before the first binding.
        if (null != observable) {
            StringDecoder.decode("");
            observable.removeObserver(getLifecycleObserver());
        }
    }
}
