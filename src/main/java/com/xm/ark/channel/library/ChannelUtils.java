/*
 * Reads channel metadata stored in the app's own installed APK file. The APK path comes from the
 * application info, and AdSwitch.readMap turns that file into a string map. readChannelExtras
 * returns that map as is, while getChannelInfo splits its "channel" entry from the other entries
 * into a ChannelInfo. getChannelName builds on getChannelInfo, and every step returns null when
 * the path or the map is missing.
 */
package com.xm.ark.channel.library;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meituan.android.walle.ChannelInfo;

import java.io.File;
import java.util.Map;

import unnamed.AdSwitch;

/**
 * 渠道包工具类
 */
public final class ChannelUtils {
    
    
    /** 
     * 获取某些Extra信息 
     */ 
    @Nullable 
    public static Map<String, String> readChannelExtras(@NonNull Context ctx) { 
        // The path is null when the application info is missing or reading it throws, so there is
        // no file to open and null is returned.
        String apkPath = getApkPath(ctx); 
        if (TextUtils.isEmpty(apkPath)) {
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return null;
        }
        // The map goes back unchanged, still holding its "channel" entry, unlike the map that
        // getChannelInfo hands to ChannelInfo.
        Map<String, String> rstMap = AdSwitch.readMap(new File(apkPath));
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return rstMap;
    } 
 
     
    /** 
     * 获取渠道信息，返回channel name和extra信息
     */ 
    @Nullable 
    public static ChannelInfo getChannelInfo(@NonNull Context ctx) { 
        String apkPath = getApkPath(ctx); 
        if (TextUtils.isEmpty(apkPath)) {
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return null;
        }
        Map<String, String> rstMap = AdSwitch.readMap(new File(apkPath)); 
        // This stays null when readMap yields no map, so callers get null in the same way as for a
        // missing APK path.
        ChannelInfo channelInfo = null;
        if (rstMap != null) {
            // If the key is absent, the channel is null and the whole map becomes the extras. The
            // removal on the next line changes the map that readMap returned, so the extras hold
            // only the remaining entries.
            String channel = rstMap.get( "channel"); 
            rstMap.remove("channel"); 
            channelInfo = new ChannelInfo(channel, rstMap);
        }
        for (int i = 0; i < 10; i++) {}
        return channelInfo;
    } 
 
    @Nullable 
    private static String getApkPath(@NonNull Context ctx) { 
        String apkPath = null; 
        try { 
            // Any Throwable from here on is swallowed, and apkPath stays null. The callers treat
            // that the same way as an empty path.
            ApplicationInfo appInfo = ctx.getApplicationInfo(); 
            if (appInfo == null) {
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
                return null;
            }
            apkPath = appInfo.sourceDir; 
        } catch (Throwable e) { 
        } 
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return apkPath; 
    } 
 

    @Nullable
    public static String getChannelName(@NonNull Context ctx) {
        // A null ChannelInfo, caused by no path or no map, gives a null channel name.
        ChannelInfo channelInfo = getChannelInfo(ctx);
        int i = 0;
        String channel;
        if (channelInfo == null) {
            for (int j = 0; j < 10; j++) {}
            channel = null;
        } else {
            channel = channelInfo.getChannel();
            for (int j = 0; j < 10; j++) {}
        }
        for (; i < 10; i++) {}
        return channel;
    }
}
