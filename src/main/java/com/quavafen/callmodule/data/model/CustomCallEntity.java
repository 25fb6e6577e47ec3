package com.quavafen.callmodule.data.model;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

/**
 * 自定义来去电按钮：接听方式、接听 / 拒接 / 中间按钮的图片资源或文件路径、样式 id 与类型。
 */
@Entity
public class CustomCallEntity {
    @Id
    private long id;
    private int acceptWay;
    private int acceptRes;
    private int rejectRes;
    private String acceptPath;
    private String rejectPath;
    private int wayId;
    private int btnId;
    private int centerRes;
    private String centerPath;
    private int type;

    public CustomCallEntity() {
    }

    public long getId() { return id; }
    public void setId(long id) { this.id = id; }
    public int getAcceptWay() { return acceptWay; }
    public void setAcceptWay(int acceptWay) { this.acceptWay = acceptWay; }
    public int getAcceptRes() { return acceptRes; }
    public void setAcceptRes(int acceptRes) { this.acceptRes = acceptRes; }
    public int getRejectRes() { return rejectRes; }
    public void setRejectRes(int rejectRes) { this.rejectRes = rejectRes; }
    public String getAcceptPath() { return acceptPath; }
    public void setAcceptPath(String acceptPath) { this.acceptPath = acceptPath; }
    public String getRejectPath() { return rejectPath; }
    public void setRejectPath(String rejectPath) { this.rejectPath = rejectPath; }
    public int getWayId() { return wayId; }
    public void setWayId(int wayId) { this.wayId = wayId; }
    public int getBtnId() { return btnId; }
    public void setBtnId(int btnId) { this.btnId = btnId; }
    public int getCenterRes() { return centerRes; }
    public void setCenterRes(int centerRes) { this.centerRes = centerRes; }
    public String getCenterPath() { return centerPath; }
    public void setCenterPath(String centerPath) { this.centerPath = centerPath; }
    public int getType() { return type; }
    public void setType(int type) { this.type = type; }
}
