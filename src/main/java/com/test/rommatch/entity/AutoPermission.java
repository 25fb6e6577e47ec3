package com.test.rommatch.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A permission of the repair list: its type (1 floating window, 2 notifications, 3 auto-start,
 * 31 system settings, 32 lock screen, 100 background jump), its name and icon, and its status
 * (0 unknown or failed, 1 granted, 2 being repaired, 3 not granted).
 */
public class AutoPermission implements Parcelable {
    private int type;
    private String name;
    private int iconRes;
    private int status;

    public AutoPermission() {
    }

    public AutoPermission(int type) {
        this.type = type;
    }

    protected AutoPermission(Parcel in) {
        type = in.readInt();
        name = in.readString();
        iconRes = in.readInt();
        status = in.readInt();
    }

    public int getType() {
        return type;
    }

    public int getId() {
        return type;
    }

    public int getPermissionId() {
        return type;
    }

    public void setPermissionType(int type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTitle(String title) {
        this.name = title;
    }

    public int getIconRes() {
        return iconRes;
    }

    public void setIconRes(int iconRes) {
        this.iconRes = iconRes;
    }

    public void setIconResId(int iconRes) {
        this.iconRes = iconRes;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setState(int state) {
        this.status = state;
    }

    /** Drops the repair state when the permission leaves the list. */
    public void detach() {
        status = 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type);
        dest.writeString(name);
        dest.writeInt(iconRes);
        dest.writeInt(status);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<AutoPermission> CREATOR = new Creator<AutoPermission>() {
        @Override
        public AutoPermission createFromParcel(Parcel in) {
            return new AutoPermission(in);
        }

        @Override
        public AutoPermission[] newArray(int size) {
            return new AutoPermission[size];
        }
    };
}
