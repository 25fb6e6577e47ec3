package com.zx.sdk.api;

public class ZXID {
    private String value;
    private String version;
    private String aids;
    private String tags;
    private String openid;
    private long expiredTime;

    public String getValue() { return value; }
    public void setValue(String value) { this.value = value; }
    public String getVersion() { return version; }
    public void setVersion(String version) { this.version = version; }
    public String getAids() { return aids; }
    public void setAids(String aids) { this.aids = aids; }
    public String getTags() { return tags; }
    public void setTags(String tags) { this.tags = tags; }
    public String getOpenid() { return openid; }
    public void setOpenid(String openid) { this.openid = openid; }
    public long getExpiredTime() { return expiredTime; }
    public void setExpiredTime(long expiredTime) { this.expiredTime = expiredTime; }

    @Override
    public String toString() {
        return value;
    }
}
