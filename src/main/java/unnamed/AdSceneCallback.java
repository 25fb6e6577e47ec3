package unnamed;

import android.app.Activity;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * The app's side of the ad scenes, found through ARouter by its type ({@link AdManager#getSceneCallback()}):
 * starts the app's ads, switches the activity-lifecycle ads and hears when a scene ad has ended.
 */
public interface AdSceneCallback extends IProvider {

    boolean isDebug();

    String getProviderName();

    void initAds(Activity activity);

    void setLifecycleEnabled(boolean allow);

    /** A scene ad was shown and closed, or could not be shown. */
    default void onAdFinished(Activity activity) {
    }

    /** The user comes back from a page the app opened (the next resume shows no splash ad). */
    default void setBackFromPage(boolean back) {
        setLifecycleEnabled(!back);
    }

    /** Switches the scene ads on or off. */
    default void setEnabled(boolean enabled) {
        setLifecycleEnabled(enabled);
    }
}
