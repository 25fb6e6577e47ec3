package com.xm.ark.common;

import android.content.Context;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.BaseApplicationProxy;
import com.xm.ark.statistics.StatisticsManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reports how long the watched page has been in use this session and how often it was entered
 * today.
 */
public final class SessionReportTask implements Runnable {

    private final long sessionDuration;
    private final int dailyCount;

    public SessionReportTask(long sessionDuration, int dailyCount) {
        this.sessionDuration = sessionDuration;
        this.dailyCount = dailyCount;
    }

    @Override
    public void run() {
        Context context = BaseApplicationProxy.getContext();
        if (context == null) {
            return;
        }
        JSONObject params = new JSONObject();
        try {
            params.put(StringDecoder.decode(""), sessionDuration / 1000L);
            params.put(StringDecoder.decode(""), dailyCount);
        } catch (JSONException ignored) {
            // plain values only
        }
        StatisticsManager.getInstance(context).report(StringDecoder.decode(""), params);
    }
}
