package com.test.rommatch.entity;

import android.os.Build;

import com.test.rommatch.util.RomDetector;

import java.util.HashMap;
import java.util.Map;

/**
 * The ROM of the device as the permission module sees it, with the app's settings for the repair
 * (the permissions it offers, whether it shows the repair dialog, whether only the required list is repaired).
 */
public class RomInfo {
    private boolean showDialog;
    private boolean accelerate;
    private String appId;
    private String cachedValue;
    private String oaid;
    private int appType;
    private int romCode;
    private Map<Integer, AutoPermission> permissionMap = new HashMap<>();

    private RomInfo() {
    }

    /** Whether the ROM is one that the module has guides for. */
    public boolean isSupported() {
        return RomDetector.isFirstRom() || RomDetector.isSecondRom() || RomDetector.isThirdRom()
                || RomDetector.isFourthRom();
    }

    public String getRomVersion() {
        String value = RomDetector.getRomValue();
        return value != null ? value : "";
    }

    public String getRomName() {
        return Build.DISPLAY;
    }

    public String getRomMaker() {
        return Build.MANUFACTURER;
    }

    /** The style of the permission screens (0 is the default style). */
    public int getRomCode() {
        return romCode;
    }

    /** Whether the user has to be sent to the settings to grant permissions (the repair dialog is off). */
    public boolean needsOpenSettings() {
        return !showDialog;
    }

    /** Whether only the required permissions are repaired. */
    public boolean isAccelerate() {
        return accelerate;
    }

    public Map<Integer, AutoPermission> getPermissionMap() {
        return permissionMap;
    }

    @Override
    public String toString() {
        return getRomName() + " " + getRomVersion() + " " + getRomMaker() + " " + romCode;
    }

    public static class Builder {
        private final RomInfo info = new RomInfo();

        public Builder setShowDialog(boolean showDialog) {
            info.showDialog = showDialog;
            return this;
        }

        public Builder setAccelerate(boolean accelerate) {
            info.accelerate = accelerate;
            return this;
        }

        public Builder setAppId(String appId) {
            info.appId = appId;
            return this;
        }

        public Builder setCachedValue(String cachedValue) {
            info.cachedValue = cachedValue;
            return this;
        }

        public Builder setOaid(String oaid) {
            info.oaid = oaid;
            return this;
        }

        public Builder setAppType(int appType) {
            info.appType = appType;
            return this;
        }

        public Builder setRomCode(int romCode) {
            info.romCode = romCode;
            return this;
        }

        public Builder setPermissionMap(Map<Integer, AutoPermission> permissionMap) {
            if (permissionMap != null) {
                info.permissionMap = permissionMap;
            }
            return this;
        }

        public RomInfo build() {
            return info;
        }
    }
}
