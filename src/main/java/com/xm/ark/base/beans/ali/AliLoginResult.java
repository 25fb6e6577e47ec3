package com.xm.ark.base.beans.ali;

/**
 * Result of an Alipay authorisation.
 */
public class AliLoginResult {

    private boolean success;
    private String errMsg;
    private String aliUserId;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }

    public String getAliUserId() {
        return aliUserId;
    }

    public void setAliUserId(String aliUserId) {
        this.aliUserId = aliUserId;
    }
}
