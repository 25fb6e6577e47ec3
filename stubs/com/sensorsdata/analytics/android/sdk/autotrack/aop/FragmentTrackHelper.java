/*
 * Stand-in for the SensorsData analytics SDK (not served by the registry): called members only.
 * The fragment hooks that the SDK's build plugin injects; a resumed fragment is a page view.
 */
package com.sensorsdata.analytics.android.sdk.autotrack.aop;

import android.os.Bundle;
import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONException;
import org.json.JSONObject;

public class FragmentTrackHelper {

    public static void trackFragmentResume(Object fragment) {
        try {
            SensorsDataAPI.sharedInstance().track("$AppViewScreen", new JSONObject().put("$screen_name", fragment.getClass().getName()));
        } catch (JSONException ignored) {
        }
    }

    public static void trackFragmentPause(Object fragment) {
    }

    public static void trackOnHiddenChanged(Object fragment, boolean hidden) {
        if (!hidden) trackFragmentResume(fragment);
    }

    public static void trackFragmentSetUserVisibleHint(Object fragment, boolean isVisibleToUser) {
        if (isVisibleToUser) trackFragmentResume(fragment);
    }

    public static void onFragmentViewCreated(Object fragment, View view, Bundle savedInstanceState) {
    }
}
