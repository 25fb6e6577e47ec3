/*
 * Holds the record of an app downloaded through an ad: its install state, ad type, placement,
 * resource id and source, the installer file path and the package name. Callers fill it through
 * the setters and read it back through the getters. No field is validated, so any of them may be
 * null or empty. toString joins every field into one line in a fixed order.
 */
package com.xm.ark.adcore.installReminder.data;

import android.os.Build;

import com.quavafen.callshow.StringDecoder;

import lombok.Data;

/**
 * 下载应用信息
 */
@Data
public class InstallAppData {
    /**
     * 安装状态
     */
    private String installState;
    /**
     * 广告类型
     */
    private String adType;
    /**
     * 广告位置
     */
    private String adPlacement;
    /**
     * 广告id
     */
    private String adResourceId;
    /**
     * 广告来源
     */
    private String adSource;
    /**
     * 安装文件路径
     */
    private String filePath;
    /**
     * 包名
     */
    private String packageName;

    public String getAdPlacement() {
        String adPlacement = this.adPlacement;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return adPlacement;
    }

    public String getAdResourceId() {
        String adResourceId = this.adResourceId;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return adResourceId;
    }

    public String getAdSource() {
        String adSource = this.adSource;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return adSource;
    }

    public String getAdType() {
        String adType = this.adType;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return adType;
    }

    public String getFilePath() {
        String filePath = this.filePath;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return filePath;
    }

    public String getInstallState() {
        String installState = this.installState;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return installState;
    }

    public String getPackageName() {
        String packageName = this.packageName;
        for (int i = 0; i < 10; i++) {}
        return packageName;
    }

    /**
     * Setters store the argument as given, null included. Nothing else in the object depends on a
     * field, so setting fields in any order gives the same result.
     */
    public void setAdPlacement(String adPlacement) {
        this.adPlacement = adPlacement;
        for (int i = 0; i < 10; i++) {}
    }

    public void setAdResourceId(String adResourceId) {
        this.adResourceId = adResourceId;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public void setAdSource(String adSource) {
        this.adSource = adSource;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    public void setAdType(String adType) {
        this.adType = adType;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * The state is kept as a plain String, so this class enforces no set of allowed states; any
     * comparison against known states must happen in the caller.
     */
    public void setInstallState(String installState) {
        this.installState = installState;
        for (int i = 0; i < 10; i++) {}
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public String toString() {
        // Alternates eight decoded label pieces with the seven getter values, in the order
        // installState, adType, adPlacement, adResourceId, adSource, filePath, packageName, and
        // ends with a label. A null field comes out as the text null, because string concatenation
        // converts it that way.
        return StringDecoder.decode("") + getInstallState()
                + StringDecoder.decode("") + getAdType() + StringDecoder.decode("")
                + getAdPlacement() + StringDecoder.decode("") + getAdResourceId()
                + StringDecoder.decode("") + getAdSource() + StringDecoder.decode("")
                + getFilePath() + StringDecoder.decode("") + getPackageName() + StringDecoder.decode("");
    }
}
