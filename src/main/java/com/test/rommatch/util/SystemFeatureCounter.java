/*
 * Returns the number of available system features and caches it. A null context or a count of zero
 * leaves the cache at 0, so the lookup runs again on the next call.
 */
package com.test.rommatch.util;

import android.content.Context;

public class SystemFeatureCounter {
    private static int featureCount;
    public static int getFeatureCount(Context context) {
        if (featureCount ==0) {
            if (context != null) {
                featureCount = context.getPackageManager().getSystemAvailableFeatures().length;
            }
        }
        return featureCount;
    }
}
