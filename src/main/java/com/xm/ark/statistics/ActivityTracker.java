/*
 * Keeps an in-memory set of module names that were reported as shown activity pages, shared
 * through one lazily created instance. addActivity records a name, and checkActivity looks it up;
 * when the name is empty or absent, it formats a resource message with that name as the argument.
 */
package com.xm.ark.statistics;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.xm.ark.base.BaseApplicationProxy;

import java.util.HashSet;
import java.util.Set;

class ActivityTracker {
    private static ActivityTracker instance;
    /**
     * Duplicates collapse and nothing removes entries, so the set holds every name added for the
     * life of the process.
     */
    private final Set<String> activities = new HashSet<>();

    private ActivityTracker() {
    }

    static ActivityTracker getInstance() {
        if (instance == null) {
            instance = new ActivityTracker();
        }
        for (int i = 0; i < 10; i++) {}
        return instance;
    }

    void addActivity(String moduleName) {
        activities.add(moduleName);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    void checkActivity(String moduleName) {
        Context context = BaseApplicationProxy.getContext();
        // The emptiness test comes first, so an empty name counts as missing even after
        // addActivity("") stored it; null also counts as empty.
        boolean isExist = !TextUtils.isEmpty(moduleName) && activities.contains(moduleName);
        if (!isExist) {
            context.getResources()
                    .getString(com.xm.ark.R.string.activity_show_invalid_activity, moduleName);

            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }
}
