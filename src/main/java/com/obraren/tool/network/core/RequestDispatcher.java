/*
 * Process-wide singleton that sends each RequestData to one lazily created VolleyCall. init must
 * run before the first execute, because that first call builds the Volley queue from the stored
 * Application and later calls reuse it.
 */
package com.obraren.tool.network.core;

import android.app.Application;

import com.obraren.tool.network.request.RequestData;
import com.obraren.tool.network.response.IResponse;
import com.obraren.tool.network.volley.VolleyCall;

public class RequestDispatcher {

    private Application application;
    private Call call;

    private RequestDispatcher() {
    }

    /**
     * The holder class is initialized on the first getInstance call, and the JVM runs that
     * initialization once.
     */
    private static class SingletonHolder {
        private static final RequestDispatcher INSTANCE = new RequestDispatcher();
    }

    public static RequestDispatcher getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public void init(Application application) {
        this.application = application;
    }

    public <T> Call execute(RequestData data, IResponse<T> response) {
        if (call == null) {
            call = new VolleyCall(application);
        }
        // The cast holds because the only value ever assigned to call is a VolleyCall.
        return ((VolleyCall) call).enqueue(data, response);
    }

}
