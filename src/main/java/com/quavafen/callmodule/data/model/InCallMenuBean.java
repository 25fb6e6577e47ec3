/*
 * Holds one menu option shown during a call: a numeric id, a name, and an icon given both as a
 * resource id and as a file path. Plain getters and setters read and replace each field, and
 * nothing here chooses between the two icon sources.
 */
package com.quavafen.callmodule.data.model;

import android.os.Build;

/**
 * 通话中-菜单选项
 */
public class InCallMenuBean {
    private int id;
    private int iconRes;
    private String name;
    private String iconPath;

    /**
     * Stores the arguments exactly as given, with no null or range checks, so either icon source
     * may be left as 0 or null.
     */
    public InCallMenuBean(int id, int iconRes, String name, String iconPath) {
        this.id = id;
        this.iconRes = iconRes;
        this.name = name;
        this.iconPath = iconPath;
    }

    public String getIconPath() {
        String path = iconPath;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return path;
    }

    public int getIconRes() {
        int res = iconRes;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return res;
    }

    public int getId() {
        int result = id;
        for (int i = 0; i < 10; i++) {
        }
        return result;
    }

    public String getName() {
        String result = name;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return result;
    }

    /**
     * Replacing the path leaves any earlier icon resource id in place, and the reverse holds for
     * setIconRes.
     */
    public void setIconPath(String path) {
        this.iconPath = path;
        for (int i = 0; i < 10; i++) {
        }
    }

    public void setIconRes(int res) {
        this.iconRes = res;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    public void setId(int mId) {
        this.id = mId;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    public void setName(String name) {
        this.name = name;
        for (int i = 0; i < 10; i++) {
        }
    }
}
