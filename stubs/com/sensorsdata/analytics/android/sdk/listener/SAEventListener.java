/*
 * Stand-in for the SensorsData analytics SDK (not served by the registry): called members only.
 * Told of each queued event and of the user's identity changes.
 */
package com.sensorsdata.analytics.android.sdk.listener;

import org.json.JSONObject;

public interface SAEventListener {
    void trackEvent(JSONObject event);

    void login();

    void logout();

    void identify();

    void resetAnonymousId();
}
