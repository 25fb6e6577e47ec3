/*
 * Passes a successful GET response on to the success listener held by the request. Each instance
 * wraps one GETNetRequest, and onResponse casts the Volley result to a String and forwards it
 * unchanged to the request's mListener, which is read when the response arrives.
 */
package com.xm.ark.base.net;

import com.android.volley.Response;
import com.xm.ark.base.utils.log.LogUtils;

import java.util.Objects;

import org.json.JSONObject;

import unnamed.ErrorFormatter;

import com.quavafen.callshow.StringDecoder;

/**
 * get方式数据请求监听
 *
 */
public final class GetResponseListener implements Response.Listener {
    public final GETNetRequest request;
    public final String tag;

    public GetResponseListener(GETNetRequest request, String tag) {
        this.request = request;
        this.tag = tag;
    }

        @Override
        public final void onResponse (Object o){
            AbstractNetRequest request = this.request;
            // Volley must deliver a String here, because any other type throws ClassCastException
            // before the request is checked; null passes the cast and is forwarded as null.
            String response = (String) o;
            Objects.requireNonNull(request);
            if (LogUtils.isLogEnable()) {
                ErrorFormatter.concat("", "",
                        "", "", "",
                        "", "", "",
                        "", "");
                JSONObject mRequestData = request.mRequestData;
                if (mRequestData != null) {
                    mRequestData.toString();
                }
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
            }
            // A null mListener means the response is discarded without any error being raised.
            Response.Listener mListener = request.mListener;
            if (mListener != null) {
                mListener.onResponse(response);
            }
            if (System.currentTimeMillis() < (1024 * 64 * 1024)) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }

}
