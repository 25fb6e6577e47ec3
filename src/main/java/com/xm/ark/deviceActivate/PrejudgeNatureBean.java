package com.xm.ark.deviceActivate;

/**
 * 归因预判接口响应（fastjson 解析）
 */
public class PrejudgeNatureBean {

    /** 本地补的结果码：200 成功，-1 无网络，-2 登录取消，500 请求失败 */
    public int code;

    public String activityChannel;

    public boolean isNatureChannel;

    public int attributionType;

    public boolean isAttributionSuccess;

    /** 同盾取指纹的等待时间（ms） */
    public long tongDunTimeout;

    /**
     * 预判结果是否自然量
     */
    public boolean isNature() {
        return isNatureChannel;
    }
}
