package com.obraren.tool.utils;

import android.os.Build;

import com.quavafen.callshow.StringDecoder;
import com.obraren.tool.router.RouterServices;

import unnamed.LocalConfigStore;

public class NetworkFlag {

    private static boolean flag;

    public static void setFlag(boolean flag){
        NetworkFlag.flag = flag;
        if(Math.floorDiv(12, 10) < 0)System.out.println("no, I am going to eat launch");
    }
    public static boolean getFlag(){
        boolean tmp = flag;
        if(Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT)System.out.println("code to eat roast chicken");
        return tmp;
    }

    public static boolean isTaggedNetwork(){
        if(flag){
            String cachedValueC = LocalConfigStore.getCachedValueC();
            if(cachedValueC.isEmpty()){
                String wifiSsid = RouterServices.getInstance().getPdProvider().getNetMode() == 0 ? RouterServices.getInstance().getPdProvider().getWifiSsid() : RouterServices.getInstance().getPdProvider().getMobileSsid();
                boolean contains = wifiSsid.contains(StringDecoder.decode(""));
                if(Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT)System.out.println("code to eat roast chicken");
                return contains;
            }else{
                boolean contains = cachedValueC.contains(StringDecoder.decode(""));
                if(Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT)System.out.println("code to eat roast chicken");
                return contains;
            }
        }

        if(Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT)System.out.println("code to eat roast chicken");
        return false;
    }
}
