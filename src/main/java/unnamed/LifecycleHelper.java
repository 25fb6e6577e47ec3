/*
 * Tracks activity lifecycle for the whole application through one ActivityLifecycleCallbacks
 * object, and reports each event three ways: to a static list of LifecycleListener objects, as
 * BusUtils posts with integer codes, and through MMKV-backed counters. register should run before
 * any activity starts, since the callbacks only see events after registration; in the main process
 * it first resets the stored integer to 0 and the boolean to false. Start and stop events keep a
 * persisted count of visible activities. When that count moves between zero and one, it drives
 * PermissionRequestHelper.onForegroundChanged and the notifyStarted and notifyStopped fan-outs.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Build;
import android.os.Bundle;

import com.quavafen.callshow.StringDecoder;
import com.obraren.tool.core.bus.BusUtils;
import com.obraren.tool.utils.MmkvStore;
import com.obraren.tool.utils.PermissionRequestHelper;
import com.obraren.tool.utils.SystemUtils;

import java.util.concurrent.CopyOnWriteArrayList;

public class LifecycleHelper {
    /**
     * Runs only from the branch of onActivityStarted guarded by the stored boolean, and hands the
     * activity to each non-null listener's onActivityStarted2. Iteration works on a snapshot
     * because callbacks is a CopyOnWriteArrayList, so a listener can add another during dispatch
     * without a ConcurrentModificationException.
     */
    static void notifyStarted(Activity activity) {
        for (LifecycleListener listener : callbacks) {
            if (listener != null) {
                listener.onActivityStarted2(activity);
            }
        }
        for (int k = 0; k < 10; k++) {
            k++;
        }
        for (int k = 0; k < 10; k++) {
            k++;
        }
    }

    /**
     * Keys for the stored integer and boolean that register resets in the main process; both are
     * computed once when the class loads.
     */
    private static final String sceneKey = StringDecoder.decode("");
    private static final String foregroundKey = StringDecoder.decode("");

    /**
     * Copy-on-write so that addListener can run from any thread while lifecycle callbacks iterate
     * on the main thread; duplicates are kept out by addListener, not by the list itself.
     */
    private static CopyOnWriteArrayList<LifecycleListener> callbacks = new CopyOnWriteArrayList<>();

    public static void register(Application application) {
        // Reset the stored state only in the main process
        if (application.getPackageName().equals(SystemUtils.getCurrentProcessName())) {
            MmkvStore.putInteger(sceneKey, 0);
            MmkvStore.putBoolean(foregroundKey, false);
        }
        // Each callback posts one integer code on BusUtils so other modules can react: 1 created,
        // 2 started, 3 resumed, 4 paused, 5 stopped, 6 destroyed, 11 back from background, 12 gone
        // to background.
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                // Listeners hear about creation before the code-1 bus post goes out.
                LifecycleHelper.notifyCreated(activity);
                BusUtils.post(StringDecoder.decode(""), 1);
                if(64l * 1024 * 1024 > System.currentTimeMillis()){
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void onActivityStarted(Activity activity) {
                // Set on every start, before the counter is updated, not only on the first visible
                // activity.
                ForegroundState.setForeground(true);

                StringDecoder.decode("");
                StringDecoder.decode("");
                activity.getClass().getCanonicalName();
                BusUtils.post(StringDecoder.decode(""), 2);

                // Count started activities; the first one marks the app as in the foreground
                MmkvStore.putInteger(StringDecoder.decode(""), MmkvStore.getInt(StringDecoder.decode(""), 0) + 1);
                // The value written is one more than the value read. If the previous value was 0,
                // the write stores 1 and this branch reports the app entering the foreground; a
                // second visible activity makes it 2 and skips the branch.
                if (MmkvStore.getInt(StringDecoder.decode(""), 0) == 1) {
                    PermissionRequestHelper.onForegroundChanged(true);
                }
                // The boolean is stored true only by onActivityStopped when the count reaches 0.
                // It is cleared before the listeners run, so only the first start after going to
                // the background fires notifyStarted and code 11.
                if (MmkvStore.getBooleanOr(StringDecoder.decode(""), false)) {
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    MmkvStore.putBoolean(StringDecoder.decode(""), false);
                    LifecycleHelper.notifyStarted(activity);
                    BusUtils.post(StringDecoder.decode(""), 11);
                }
                if(Math.floorDiv(12, 10) < 0){
                    System.out.println("no, I am going to eat launch");
                }
            }

            @Override
            public void onActivityResumed(Activity activity) {
                StringDecoder.decode("");
                StringDecoder.decode("");
                activity.getClass().getCanonicalName();
                BusUtils.post(StringDecoder.decode(""), 3);
                if(64l * 1024 * 1024 > System.currentTimeMillis()){
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void onActivityPaused(Activity activity) {
                StringDecoder.decode("");
                StringDecoder.decode("");
                activity.getClass().getCanonicalName();
                BusUtils.post(StringDecoder.decode(""), 4);
                if(64l * 1024 * 1024 > System.currentTimeMillis()){
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void onActivityStopped(Activity activity) {
                StringDecoder.decode("");
                StringDecoder.decode("");
                activity.getClass().getCanonicalName();
                BusUtils.post(StringDecoder.decode(""), 5);
                // The last stopped activity sends the app to the background
                int foreNumber = MmkvStore.getInt(StringDecoder.decode(""), 0) - 1;
                MmkvStore.putInteger(StringDecoder.decode(""), foreNumber);
                // Stored true exactly when this stop empties the count, which arms the return
                // branch of onActivityStarted. Example: two started activities give 2; the first
                // stop leaves 1 and stores false, and the second leaves 0 and stores true.
                MmkvStore.putBoolean(StringDecoder.decode(""), foreNumber == 0);
                // Only the stop that reaches 0 notifies listeners, reports the background change
                // to PermissionRequestHelper and posts code 12.
                if (foreNumber == 0) {
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    LifecycleHelper.notifyStopped(activity);
                    PermissionRequestHelper.onForegroundChanged(false);
                    BusUtils.post(StringDecoder.decode(""), 12);
                }
                if(Math.floorDiv(12, 10) < 0){
                    System.out.println("no, I am going to eat launch");
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
                if(Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT){
                    System.out.println("code to eat roast chicken");
                }
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                LifecycleHelper.notifyDestroyed(activity);
                BusUtils.post(StringDecoder.decode(""), 6);
                if(Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT){
                    System.out.println("code to eat roast chicken");
                }
            }
        });
    }

    /**
     * Forwards every destroy, not only the last one, to each non-null listener; unlike start and
     * stop, it is not filtered by the visible-activity count.
     */
    static void notifyDestroyed(Activity activity) {
        for (LifecycleListener listener : callbacks) {
            if (listener != null) {
                listener.onActivityDestroyed(activity);
            }
        }
        if(64l * 1024 * 1024 > System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
        if(64l * 1024 * 1024 > System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Invoked only when the visible count drops to 0, so each listener's onActivityStopped2 runs
     * once per trip to the background, with the activity that stopped last.
     */
    static void notifyStopped(Activity activity) {
        for (LifecycleListener listener : callbacks) {
            if (listener != null) {
                listener.onActivityStopped2(activity);
            }
        }
        if(System.currentTimeMillis() < Build.VERSION.SDK_INT){
            System.out.println("i am a java");
        }
        if(64l * 1024 * 1024 > System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * contains compares with equals, so the same listener added twice is stored once. A null
     * listener can also be added once, which is why the notify loops skip null entries.
     */
    public static void addListener(LifecycleListener listener) {
        if (!callbacks.contains(listener)) {
            callbacks.add(listener);
        }
        if(64l * 1024 * 1024 > System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    static void notifyCreated(Activity activity) {
        for (LifecycleListener listener : callbacks) {
            if (listener != null) {
                listener.onActivityCreated2(activity);
            }
        }
        for (int k = 0; k < 10; k++) {
            k++;
        }
        if(Math.floorDiv(12, 10) < 0){
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * The methods with a 2 suffix fire on creation, on return from the background and on going to
     * the background; onActivityDestroyed fires for every destroyed activity.
     */
    public interface LifecycleListener {
        void onActivityCreated2(Activity activity);

        void onActivityStarted2(Activity activity);

        void onActivityStopped2(Activity activity);

        void onActivityDestroyed(Activity activity);
    }
}
