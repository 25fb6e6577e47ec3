package com.xm.ark.debug;

import android.content.Context;
import android.os.Build;

import com.xm.ark.debugtools.model.subitem.DebugModelItemSwitchFac;

class ADSourceInterceptDebug$1 implements DebugModelItemSwitchFac.DebugModelItemSwitch.ISettingSwitch {
    PreferenceAccess outer;
    final String adSourceName;
    
    ADSourceInterceptDebug$1(PreferenceAccess outer, String adSourceName) {
        this.adSourceName = adSourceName;
    }
    
    @Override
    public String showTitle() {
        String s = adSourceName;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return s;
    }
    
    @Override
    public boolean defaultValue() {
        boolean enabled = PreferenceAccess.FlagStore.getFlag(adSourceName);
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return enabled;
    }
    
    @Override
    public void onChangeValue(Context context, boolean z) {
        PreferenceAccess.FlagStore.setFlag(adSourceName, z);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }
    
    @Override
    public boolean canClick() {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return true;
    }
}
