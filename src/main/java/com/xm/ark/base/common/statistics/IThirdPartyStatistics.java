package com.xm.ark.base.common.statistics;

import android.content.Context;

import org.json.JSONObject;

/**
 * Sends one statistics event to a third party's server as well.
 */
public interface IThirdPartyStatistics {

    void execUpload(Context context, String eventId, JSONObject properties);
}
