package com.xm.ark.deviceActivate;

import java.util.List;

/**
 * 设备激活接口响应（fastjson 解析），归因字段与预判结果相同
 */
public class DeviceActivateBean extends PrejudgeNatureBean {

    /** 审核模式 */
    public boolean status;

    /** 需要上报的预判事件码，空表示全部上报 */
    public List<String> customizeCodeList;

    /** 是否显示运营弹窗 */
    public boolean isShowNotice;

    public String noticeTitle;

    public String noticeContent;

    /** 是否注销状态 */
    public boolean isCancelAccount;

    /** 是否可取消注销 */
    public boolean isCanCancel;

    /** 申请注销时间 */
    public Long applyCancelTime;

    /** 二次归因 */
    public SecondaryAttribution secondaryAttribution;

    public static class SecondaryAttribution {

        /** 二次归因回调时间 */
        public long reCallTime;
    }
}
