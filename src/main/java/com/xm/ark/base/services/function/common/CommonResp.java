package com.xm.ark.base.services.function.common;

import com.android.volley.VolleyError;
import com.xm.ark.base.net.QuavafenServerError;

/**
 * A status code and message handed to the public function callbacks.
 */
public class CommonResp {

    /** Code for failures that carry no server code (network, parse, time-out). */
    public static final int CODE_NET_ERROR = -1;

    private int code;
    private String msg;

    public CommonResp(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public static CommonResp dealByVolleyError(VolleyError error) {
        if (error instanceof QuavafenServerError) {
            QuavafenServerError serverError = (QuavafenServerError) error;
            return new CommonResp(serverError.getErrorCode(), serverError.getMessage());
        }
        return new CommonResp(CODE_NET_ERROR, error == null ? null : error.getMessage());
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
