/*
 * Stand-in for the SensorsData analytics SDK (not served by the registry): called members only.
 * The proxy that the SDK keeps for its API object; it forwards to that object.
 */
package com.sensorsdata.analytics.android.sdk;

public class SensorsAnalyticsProxy {
    final SensorsDataAPI api;

    public SensorsAnalyticsProxy(SensorsDataAPI api) {
        this.api = api;
    }
}
