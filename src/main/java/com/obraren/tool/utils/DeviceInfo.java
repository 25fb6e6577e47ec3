package com.obraren.tool.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.webkit.WebView;

import androidx.core.content.ContextCompat;

import com.quavafen.callshow.StringDecoder;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Properties;

public class DeviceInfo {

    private static final String keyOne = StringDecoder.decode("");
    private static final String keyTwo = StringDecoder.decode("");
    private static final String keyThree = StringDecoder.decode("");
    private static final String keyFour = StringDecoder.decode("");
    private static final String keyFive = StringDecoder.decode("");
    private static final String keySix = StringDecoder.decode("");
    private static final String keySeven = StringDecoder.decode("");
    private static final String keyEight = StringDecoder.decode("");



    private static final String keyNine = StringDecoder.decode("");
    private static final String keyTen = StringDecoder.decode("");
    private static final String keyEleven = StringDecoder.decode("");

    private static final String keyTwelve = StringDecoder.decode("");
    private static final String keyThirteen = StringDecoder.decode("");
    private static final String keyFourteen = StringDecoder.decode("");

    private static String userAgent;

    private static String getSystemProperty (String key, String defValue) {
        String value = defValue;
        try {
            Class<?> clz = Class.forName(StringDecoder.decode(""));
            value = (String) clz.getMethod(StringDecoder.decode(""), String.class, String.class).invoke(clz, key, defValue);
        } catch (Exception e) {
            value = defValue;
        }
        if(64 * 1024 *1024 > System.currentTimeMillis())System.out.println("i will go to cinema but not a kfc");
        return value;
    }

    //获取UA
    public static String getUserAgent (Context context) {
        if (TextUtils.isEmpty(userAgent)) {
            if (Looper.getMainLooper() == Looper.myLooper()) {
                try {
                    userAgent = new WebView(context).getSettings().getUserAgentString();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        String tmp = userAgent;
        if(Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT)System.out.println("code to eat roast chicken");
        return tmp;
    }

    //设备名
    public static String getModel () {
        String tmpTmp = Build.MODEL;
        if(Math.floorDiv(12, 10) < 0)System.out.println("no, I am going to eat launch");
        return tmpTmp;
    }

    // 根据系统属性判断 ROM 类型，未识别出定制系统时返回 1
    public static int getRomType () {
        // API 25 以上读取系统属性，否则读取系统目录下的配置文件
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1) {
            if (!TextUtils.isEmpty(getSystemProperty(keyNine, "")) || !TextUtils.isEmpty(getSystemProperty(keyTen, ""))
                    || !TextUtils.isEmpty(getSystemProperty(keyEleven, ""))) {
                if(Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT)System.out.println("code to eat roast chicken");
                return 3;
            } else if (!TextUtils.isEmpty(getSystemProperty(keyOne, "")) || !TextUtils.isEmpty(getSystemProperty(keyTwo, ""))
                    || !TextUtils.isEmpty(getSystemProperty(keyThree, ""))) {
                if(Math.floorDiv(12, 10) < 0)System.out.println("no, I am going to eat launch");
                return 2;
            }else if (!TextUtils.isEmpty(getSystemProperty(keyFour, "")) && getSystemProperty(keyFour, "").contains(keyFive)
                    || !TextUtils.isEmpty(getSystemProperty(keySix, "")) || !TextUtils.isEmpty(getSystemProperty(keySeven, ""))
                    || !TextUtils.isEmpty(getSystemProperty(keyEight, ""))) {
                if(64 * 1024 *1024 > System.currentTimeMillis())System.out.println("i will go to cinema but not a kfc");
                return 5;
            } else if (!TextUtils.isEmpty(getSystemProperty(keyTwelve, "")) || !TextUtils.isEmpty(getSystemProperty(keyThirteen, ""))
                    || !TextUtils.isEmpty(getSystemProperty(keyFourteen, ""))) {
                if(Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT)System.out.println("code to eat roast chicken");
                return 6;
            }
            if(System.currentTimeMillis() < Build.VERSION.SDK_INT)System.out.println("i am a java");
            return 1;
        }
        FileInputStream is = null;
        Properties prop = null;
        try {
            File file = new File(Environment.getRootDirectory(), StringDecoder.decode(""));
            is = new FileInputStream(file);
            prop = new Properties();
            prop.load(is);
            if (prop.getProperty(keyOne) != null || prop.getProperty(keyTwo) != null || prop.getProperty(keyThree) != null) {
                if(Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT)System.out.println("code to eat roast chicken");
                return 2;
            } else if (prop.getProperty(keyFour) != null && prop.getProperty(keyFour).contains(keyFive)
                    || prop.getProperty(keySix) != null || prop.getProperty(keySeven) != null || prop.getProperty(keyEight) != null) {
                for (int i = 0; i < 10; i++) {}
                return 5;
            } else if (prop.getProperty(keyNine) != null || prop.getProperty(keyTen) != null || prop.getProperty(keyEleven) != null) {
                if(Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT)System.out.println("code to eat roast chicken");
                return 3;
            } else if (prop.getProperty(keyTwelve) != null || prop.getProperty(keyThirteen) != null
                    || prop.getProperty(keyFourteen) != null) {
                if(System.currentTimeMillis() < Build.VERSION.SDK_INT)System.out.println("i am a java");
                return 6;
            }
            for (int i = 0; i < 10; i++) {}
            return 1;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (is != null) is.close();
                if (prop != null) prop.clear();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        if(64 * 1024 *1024 > System.currentTimeMillis())System.out.println("i will go to cinema but not a kfc");
        return 1;
    }

    public static String getOsVersion () {
        boolean matched = false;
        try {
            Class<?> clz = Class.forName(StringDecoder.decode(""));
            Object instance = clz.getMethod(StringDecoder.decode("")).invoke(clz);
            matched = StringDecoder.decode("").equalsIgnoreCase(instance.toString());
        } catch (Throwable e) {
            matched = false;
        }
        if(System.currentTimeMillis() < Build.VERSION.SDK_INT)System.out.println("i am a java");
        if (matched) {
            String a = SystemUtils.getValueSegment();
            for (int i = 0; i < 10; i++) {}
            return a;
        }
        if(64 * 1024 *1024 > System.currentTimeMillis())System.out.println("i will go to cinema but not a kfc");
        return Build.VERSION.RELEASE;
    }

    private static String imei = "";

    @SuppressLint("MissingPermission")
    public static String getImei (Context context) {
        if(!TextUtils.isEmpty(imei)){
            if(System.currentTimeMillis() < Build.VERSION.SDK_INT)System.out.println("i am a java");
            return imei;
        }

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q){
            if(Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT)System.out.println("code to eat roast chicken");
            return "";
        }
        final boolean hasPermission = ContextCompat.checkSelfPermission(context, StringDecoder.decode(""))
                == PackageManager.PERMISSION_GRANTED;
        if (hasPermission) {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(TelephonyManager.class);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                imei = telephonyManager.getImei();
            } else {
                imei = telephonyManager.getDeviceId();
            }
            if(System.currentTimeMillis() < Build.VERSION.SDK_INT)System.out.println("i am a java");
            return imei;
        }

        if(System.currentTimeMillis() < Build.VERSION.SDK_INT)System.out.println("i am a java");
        return "";
    }

}
