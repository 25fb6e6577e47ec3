/*
 * A Volley error callback that ignores every error; its one shared instance is the default for
 * SensorsDataNetSender.profileSet.
 */
package com.xm.ark.sensorsdata;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class LoggingErrorListener implements Response.ErrorListener {

    @Override
    public final void onErrorResponse(VolleyError volleyError) {


    }

    public static final LoggingErrorListener INSTANCE = new LoggingErrorListener();
    private LoggingErrorListener() {

    }

}
