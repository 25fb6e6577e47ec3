package com.xm.ark.debug;

import android.content.Context;
import android.os.Build;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.debugtools.model.DebugModel;
import com.xm.ark.debugtools.model.subitem.DebugModelItemSwitchFac;

import java.util.List;

/**
 * 调试面板：按广告源开关（关掉的广告源不请求），开关存在 PreferenceAccess.FlagStore
 */
public class ADSourceInterceptDebug {

    public static DebugModel create(List<String> adSourceNames) {
        PreferenceAccess access = new PreferenceAccess();
        DebugModel model = new DebugModel(StringDecoder.decode(""));
        if (adSourceNames != null) {
            for (String name : adSourceNames) {
                model.addItem(DebugModelItemSwitchFac.create(new AdSourceSwitch(access, name)));
            }
        }
        return model;
    }

    /**
     * 广告源是否允许请求
     */
    public static boolean isSourceEnabled(String adSourceName) {
        return PreferenceAccess.FlagStore.getFlag(adSourceName);
    }

    static class AdSourceSwitch implements DebugModelItemSwitchFac.DebugModelItemSwitch.ISettingSwitch {
        PreferenceAccess outer;
        final String adSourceName;
        
        AdSourceSwitch(PreferenceAccess outer, String adSourceName) {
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
}
