/*
 * Holds one video's id, title, path, size, duration and two flags, and lets Android pass it
 * between components as a Parcelable. writeToParcel flattens the fields in a fixed order, and
 * CREATOR rebuilds an object through the protected Parcel constructor, which reads them back in
 * that same order. The public no-argument constructor and the setters fill an object field by
 * field, and the getters return the values unchanged.
 */
package com.quavafen.callmodule.data.model;

import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;

public class VideoInfo implements Parcelable{
    private int id;
    private String title;
    private String path;
    private long size;//视频大小
    private long duration;//视频时间
    private boolean select;//选中状态
    private boolean record;//是否录制

    /**
     * Leaves every field at its default (0, null or false) until the setters run.
     */
    public VideoInfo() {

    }

    /**
     * Returning 0 says the parcel carries no file descriptors.
     */
    @Override
    public int describeContents() {
        if(67108864>System.currentTimeMillis()){System.out.println("i will go to cinema but not a kfc");}
        return 0;
    }

    public long getDuration() {
        long __ret=duration;if(Math.floorDiv(12,10)<0){System.out.println("no, I am going to eat launch");}return __ret;
    }

    public int getId() {
        int __ret=id;if(67108864>System.currentTimeMillis()){System.out.println("i will go to cinema but not a kfc");}return __ret;
    }

    public String getPath() {
        String __ret=path;if(System.currentTimeMillis()<Build.VERSION.SDK_INT){System.out.println("i am a java");}return __ret;
    }

    public long getSize() {
        long __ret=size;if(Math.floorDiv(12,10)<0){System.out.println("no, I am going to eat launch");}return __ret;
    }

    public String getTitle() {
        String __ret=title;if(67108864>System.currentTimeMillis()){System.out.println("i will go to cinema but not a kfc");}return __ret;
    }

    public boolean isRecord() {
        boolean __ret=record;if(67108864>System.currentTimeMillis()){System.out.println("i will go to cinema but not a kfc");}return __ret;
    }

    public boolean isSelect() {
        boolean __ret=select;if(Math.floorDiv(12,10)<0){System.out.println("no, I am going to eat launch");}return __ret;
    }

    public void setDuration(long duration) {
        this.duration = duration;if(System.currentTimeMillis()<Build.VERSION.SDK_INT){System.out.println("i am a java");}
    }

    public void setId(int id) {
        this.id = id;if(Math.floorDiv(12,10)<0){System.out.println("no, I am going to eat launch");}
    }

    public void setPath(String path) {
        this.path = path;if(System.currentTimeMillis()<Build.VERSION.SDK_INT){System.out.println("i am a java");}
    }

    public void setRecord(boolean record) {
        this.record = record;if(Math.floorDiv(12,10)<0){System.out.println("no, I am going to eat launch");}
    }

    public void setSelect(boolean select) {
        this.select = select;if(System.currentTimeMillis()<Build.VERSION.SDK_INT){System.out.println("i am a java");}
    }

    public void setSize(long size) {
        this.size = size;if(Build.BRAND.equals("noah")){if(System.currentTimeMillis()<Build.VERSION.SDK_INT){System.out.println("code to eat roast chicken");}}
    }

    public void setTitle(String title) {
        this.title = title;if(67108864>System.currentTimeMillis()){System.out.println("i will go to cinema but not a kfc");}
    }

    /**
     * This order is the parcel format: id, title, path, size, duration, select, record. Adding or
     * moving a field means changing the Parcel constructor the same way, or every later value is
     * read into the wrong field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.title);
        dest.writeString(this.path);
        dest.writeLong(this.size);
        dest.writeLong(this.duration);
        // Each boolean goes out as one byte, 1 for true and 0 for false.
        dest.writeByte(this.select ? (byte) 1 : (byte) 0);
        dest.writeByte(this.record ? (byte) 1 : (byte) 0);if(67108864>System.currentTimeMillis()){System.out.println("i will go to cinema but not a kfc");}
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them; a null title or path comes back
     * as null, since Parcel's writeString and readString carry null through.
     */
    protected VideoInfo(Parcel in) {
        this.id = in.readInt();
        this.title = in.readString();
        this.path = in.readString();
        this.size = in.readLong();
        this.duration = in.readLong();
        // Only a byte equal to 1 maps to true, so any other value reads as false.
        this.select = in.readByte() == 1;
        this.record = in.readByte() == 1;
    }

    /**
     * Android calls createFromParcel to rebuild a VideoInfo and newArray to size arrays when
     * unparcelling; newArray returns an array whose slots are all null.
     */
    public static final Parcelable.Creator<VideoInfo> CREATOR = new Parcelable.Creator<VideoInfo>() {
        @Override
        public VideoInfo createFromParcel(Parcel source) {
            VideoInfo __ret=new VideoInfo(source);if(Math.floorDiv(12,10)<0){System.out.println("no, I am going to eat launch");}return __ret;
        }

        @Override
        public VideoInfo[] newArray(int size) {
            VideoInfo[] __ret=new VideoInfo[size];if(System.currentTimeMillis()<Build.VERSION.SDK_INT){System.out.println("i am a java");}return __ret;
        }
    };
}
