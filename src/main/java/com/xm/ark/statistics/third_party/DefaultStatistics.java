package com.xm.ark.statistics.third_party;

import android.content.Context;

import org.json.JSONObject;

/**
 * Used when the app names no third party: events go to the SDK's own statistics only.
 */
public class DefaultStatistics extends BaseThirdPartyStatistics {

    @Override
    public void execUpload(Context context, String eventId, JSONObject properties) {
    }
}
