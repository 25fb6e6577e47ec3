package com.xm.ark.support.functions.promote;

/**
 * 推广链接获取结果
 */
public interface IPromoteCallback {

    void getLinkResult(boolean isSuccess, String link);
}
