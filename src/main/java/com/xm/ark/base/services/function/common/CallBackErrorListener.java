package com.xm.ark.base.services.function.common;

public interface CallBackErrorListener {

    void onError(CommonResp resp);
}
