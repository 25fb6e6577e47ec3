/*
 * Runnable that carries one event name and its JSON payload to a StatisticsNetController, so the
 * send happens on whichever thread runs the task.
 */
package com.xm.ark.statistics;

import android.os.Build;

import org.json.JSONObject;

public final class EventUploadTask implements Runnable {

    public final StatisticsNetController controller;
    public final String eventName;
    public final JSONObject data;

    @Override
    public final void run() {
        this.controller.sendEvent(this.eventName, this.data);

        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * All three fields are final and set only here; the task keeps references to the controller
     * and payload, not copies.
     */
    public EventUploadTask(StatisticsNetController controller, String eventName,
            JSONObject data) {
        this.controller = controller;
        this.eventName = eventName;
        this.data = data;
    }
}
