/*
 * Tracks ad interactions through one process-wide instance that also receives activity lifecycle
 * callbacks. It records which content IDs each position has already seen and watches for created
 * activities whose names match those registered for a content ID. It also flags a click that
 * repeats the previous nonzero coordinates. A caller calls startMonitor before the ad opens its
 * page and stopMonitor afterwards to learn whether a matching activity was created. Lifecycle
 * callbacks arrive only once the instance is registered with an Application.
 */
package com.xm.ark.adcore.ad.loader.manager;

import android.app.Activity;
import android.app.Application;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import com.quavafen.callshow.StringDecoder;

/**
 * 广告动作管理
 */
public class AdActionControl implements Application.ActivityLifecycleCallbacks {

    /**
     * Private, so getInstance is the only way to obtain the object; it sets up the sets and maps
     * below.
     */
    private AdActionControl() {
        StringDecoder.decode("");
        activeActivities = new HashSet<String>();
        monitoredActivities = new HashSet<String>();
        monitorMap = new ConcurrentHashMap<>();
        resourceIdMap = new ConcurrentHashMap<>();
    }

    /**
     * Double-checked locking on the class; because instance is volatile, the first unlocked read
     * sees either null or a fully built object.
     */
    public static AdActionControl getInstance() {
        if (instance == null) {
            synchronized (AdActionControl.class) {
                if (instance == null) {
                    instance = new AdActionControl();
                }
            }
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return instance;
    }

    /**
     * For each monitored key, any name in its list that is a substring of the activity's local
     * class name marks that key as opened. For example, key c1 watching [Reward] matches an
     * activity named ui.RewardActivity. Keys with a null list are skipped.
     */
    private void matchActivity(Activity activity) {
        for (Map.Entry<String, ArrayList<String>> entry : monitorMap.entrySet()) {
            ArrayList<String> activities = entry.getValue();
            if (activities != null) {
                for (String a : activities) {
                    if (activity.getLocalClassName().contains(a)) {
                        monitoredActivities.add(entry.getKey());
                    }
                }
            }
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * True after updateClickXY has seen the same nonzero point twice; it stays true until some
     * activity is destroyed.
     */
    public boolean isClickSame() {
        boolean result = clickSame;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return result;
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle bundle) {
        try {
            // Exceptions from matching are swallowed so a bad monitor entry cannot break activity
            // creation.
            matchActivity(activity);
        } catch (Exception ignored) {

        }
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        try {
            String localClassName = activity.getLocalClassName();
            // Destroying any activity, not only an ad page, resets the repeated-click flag.
            clickSame = false;
            activeActivities.remove(localClassName);
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        } catch (Exception ignored) {

        }
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle bundle) {
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * 判断广告Id是否已点击过
     *
     * @return 该广告位下已保存过此内容id时返回true
     */
    public boolean saveResuourceId(String positionId, String contentId) {
        // A null or empty contentId is never recorded and always reports false.
        if (TextUtils.isEmpty(contentId)) {
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return false;
        }
        boolean added;
        // 将广告id添加至已点击id
        try {
            // The first ID for a position creates its set and reports false, and later calls
            // report true only when the set already held the ID. For example, the calls (p1, a),
            // (p1, a), (p1, b) return false, true, false. Any thrown error also reports false.
            HashSet<String> resources = resourceIdMap.get(positionId);
            if (resources == null) {
                resources = new HashSet<String>();
                resources.add(contentId);
                resourceIdMap.put(positionId, resources);
                return false;
            }
            added = resources.add(contentId);
        } catch (Throwable t) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return false;
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return !added;
    }

    /**
     * 开始监听指定的Activity
     */
    public void startMonitor(String contentId, ArrayList<String> activityNamains) {
        // Clears an earlier opened flag for this key before registering, so only activities
        // created after this call count. A new list replaces the old one, and a null list makes
        // ConcurrentHashMap.put throw, which is caught, leaving the key unregistered.
        try {
            monitoredActivities.remove(contentId);
            monitorMap.put(contentId, activityNamains);
        } catch (Exception ignored) {

        }
    }

    /**
     * 停止监听，返回监听期间是否打开过对应的Activity
     */
    public boolean stopMonitor(String contentId) {
        // Returns true only when a matching activity was created since startMonitor, and then
        // removes the key from both structures. A false result leaves the registration in place.
        // An exception inside the try also ends at return true.
        try {
            if (monitoredActivities.contains(contentId)) {
                monitoredActivities.remove(contentId);
                monitorMap.remove(contentId);
            } else {
                return false;
            }
        } catch (Exception ignored) {
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
        }
        return true;
    }

    /**
     * 获取click的横纵坐标，判断是不是同一个坐标点
     */
    public void updateClickXY(float clickX, float clickY) {
        // A repeat counts only when both coordinates are nonzero, so repeated (0, 0) clicks never
        // set the flag. For example, (120, 300) followed by (120, 300) sets it. Nothing here
        // clears the flag; only onActivityDestroyed does.
        if (this.clickX == clickX && this.clickY == clickY && clickX != 0 && clickY != 0 ) {
            clickSame = true;
        }
        this.clickX = clickX;
        this.clickY = clickY;
    }

    private static volatile AdActionControl instance;

    private boolean clickSame;// 是否同一个点

    /**
     * Last click coordinates; both start at 0, so the first click can never count as a repeat.
     */
    private float clickX, clickY;

    // 当前处于运行状态的Activity
    HashSet<String> activeActivities;

    // 已打开过所监听Activity的key
    private HashSet<String> monitoredActivities;

    // key 对应要监听的Activity名
    private ConcurrentHashMap<String, ArrayList<String>> monitorMap;

    // 广告位对应已点击的内容id
    private ConcurrentHashMap<String, HashSet<String>> resourceIdMap;
}
