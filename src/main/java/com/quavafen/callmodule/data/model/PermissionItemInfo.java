/*
 * Holds one permission entry with a name, a numeric permission id, a resource id and a granted
 * flag, which are read and written through plain getters and setters. Until a setter runs, the
 * fields keep Java defaults: name is null, both ids are 0 and granted is false.
 */
package com.quavafen.callmodule.data.model;

import android.os.Build;

import androidx.annotation.Keep;

@Keep
public class PermissionItemInfo
{
    //权限名称
    private String name;
    //权限ID
    private int permissionId;
    //资源ID
    private int resId;
    //是否已授权
    private boolean granted;

    /**
     * May return null when setName has never been called or was called with null.
     */
    public String getName()
    {
        String name1 = name;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return name1;
    }

    public int getPermissionId()
    {
        int permissionId1 = permissionId;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return permissionId1;
    }

    public int getResId()
    {
        int resId1 = resId;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return resId1;
    }

    /**
     * Reports false until setGranted(true) is called, because the field starts out false.
     */
    public boolean isGranted()
    {
        boolean granted1 = granted;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return granted1;
    }

    /**
     * Overwrites the stored flag with no check, so the caller decides when the permission state
     * changes.
     */
    public void setGranted(boolean granted)
    {
        this.granted = granted;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public void setName(String name)
    {
        this.name = name;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public void setPermissionId(int permissionId)
    {
        this.permissionId = permissionId;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Stores the resource id as given; 0 stays the value when this setter is never called.
     */
    public void setResId(int resId)
    {
        this.resId = resId;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }
}
