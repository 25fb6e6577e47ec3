package com.xm.ark.support.functions.common;

import com.android.volley.NetworkResponse;
import com.android.volley.VolleyError;

/**
 * 功能接口的通用结果：返回码与说明
 */
public class CommonResp {

    private int code;

    private String msg;

    public CommonResp(int code, String msg) {
        this.code = code;
        this.msg = msg;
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

    /**
     * 把网络错误转成通用结果：有响应时取其状态码，否则 -1
     */
    public static CommonResp dealByVolleyError(VolleyError error) {
        if (error == null) {
            return new CommonResp(-1, null);
        }
        NetworkResponse response = error.networkResponse;
        int code = response != null ? response.statusCode : -1;
        return new CommonResp(code, error.getMessage());
    }

    @Override
    public String toString() {
        return code + " " + msg;
    }
}
