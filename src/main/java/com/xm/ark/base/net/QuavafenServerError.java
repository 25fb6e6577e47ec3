/*
 * Volley error carrying a server-side failure: an error code and a message filled in by setters
 * after construction, plus a separate status field. The request classes in this package build it
 * with the no-argument constructor and set only the code and message, so getStatus stays 0 for
 * them.
 */
package com.xm.ark.base.net;

import com.android.volley.NetworkResponse;
import com.android.volley.VolleyError;

/**
 * 服务端返回的异常信息
 */
public class QuavafenServerError extends VolleyError {
    /**状态*/
    private int mStatus;
    /**错误信息*/
    private String mMessage;
    /**错误码*/
    private int mErrorCode;

    public int getErrorCode() {
        return mErrorCode;
    }

    public void setErrorCode(int errorCode) {
        mErrorCode = errorCode;
    }

    @Override
    public String getMessage() {
        return mMessage;
    }

    public void setMessage(String message) {
        mMessage = message;
    }

    public int getStatus() {
        return mStatus;
    }

    public void setStatus(int status) {
        mStatus = status;
    }

    public QuavafenServerError() {
    }

    public QuavafenServerError(NetworkResponse response) {
        super(response);
    }

    public QuavafenServerError(String exceptionMessage, Throwable reason) {
        super(exceptionMessage, reason);
    }

    public QuavafenServerError(String exceptionMessage) {
        super(exceptionMessage);
    }

    public QuavafenServerError(Throwable cause) {
        super(cause);
    }
}
