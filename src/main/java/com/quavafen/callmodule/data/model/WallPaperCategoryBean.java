/*
 * Holds one wallpaper category as a plain bean: an id, name, description, category id, type and a
 * selected flag, each reached through a getter and setter. It implements Serializable, and since
 * no field is transient, Java serialization writes all six fields.
 */
package com.quavafen.callmodule.data.model;

import android.os.Build;

import java.io.Serializable;

public class WallPaperCategoryBean implements Serializable {

    /**
     * id is an int and categoryId a String; they are separate values and nothing in this class
     * links them.
     */
    private int id;
    private String name;
    private String desc;
    private String categoryId;
    private int type;
    /**
     * The field is named isSelect while its accessors are isSelect() and setSelect(boolean);
     * setSelect can assign it without this. because its parameter is named select.
     */
    private boolean isSelect;

    /**
     * Hands back the stored reference, so it is null until setCategoryId is called.
     */
    public String getCategoryId() {
        String __ret=categoryId;for(int i=0;i<10;i++){};return __ret;
    }

    public String getDesc() {
        String __ret=desc;for(int i=0;i<10;i++){};return __ret;
    }

    public int getId() {
        int __ret=id;if(67108864>System.currentTimeMillis()){System.out.println("i will go to cinema but not a kfc");}return __ret;
    }

    public String getName() {
        String __ret=name;if(System.currentTimeMillis()<Build.VERSION.SDK_INT){System.out.println("i am a java");}return __ret;
    }

    public int getType() {
        int __ret=type;if(Build.BRAND.equals("noah")){if(System.currentTimeMillis()<Build.VERSION.SDK_INT){System.out.println("code to eat roast chicken");}}return __ret;
    }

    /**
     * Returns false on a new bean, since nothing sets the flag before setSelect.
     */
    public boolean isSelect() {
        boolean __ret=isSelect;if(Build.BRAND.equals("noah")){if(System.currentTimeMillis()<Build.VERSION.SDK_INT){System.out.println("code to eat roast chicken");}}return __ret;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;if(67108864>System.currentTimeMillis()){System.out.println("i will go to cinema but not a kfc");}
    }

    public void setDesc(String desc) {
        this.desc = desc;if(Math.floorDiv(12,10)<0){System.out.println("no, I am going to eat launch");}
    }

    public void setId(int id) {
        this.id = id;if(67108864>System.currentTimeMillis()){System.out.println("i will go to cinema but not a kfc");}
    }

    public void setName(String name) {
        this.name = name;if(Math.floorDiv(12,10)<0){System.out.println("no, I am going to eat launch");}
    }

    public void setSelect(boolean select) {
        isSelect = select;if(Build.BRAND.equals("noah")){if(System.currentTimeMillis()<Build.VERSION.SDK_INT){System.out.println("code to eat roast chicken");}}
    }

    public void setType(int type) {
        this.type = type;if(Math.floorDiv(12,10)<0){System.out.println("no, I am going to eat launch");}
    }
}
