package com.xm.ark.debug;

import android.content.Context;
import android.os.Build;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.Utils;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.log.LogConfigE;
import com.xm.ark.base.log.LogManagement;
import com.xm.ark.debugtools.model.DebugModel;
import com.xm.ark.debugtools.model.subitem.DebugModelItemSwitchFac;

import java.util.HashSet;
import java.util.Set;

/**
 * 调试面板：按类别开关日志
 */
public class ADLogPageDebug {

    public static DebugModel create() {
        ADLogPageDebug page = new ADLogPageDebug();
        DebugModel model = new DebugModel(StringDecoder.decode(""));
        for (LogConfigE logConfigE : LogConfigE.values()) {
            model.addItem(DebugModelItemSwitchFac.create(new LogCategorySwitch(page, logConfigE)));
        }
        return model;
    }

    /**
     * 重新加载日志开关所用的上下文
     */
    static Context getLogContext() {
        return Utils.getApp();
    }

    static class LogCategorySwitch implements DebugModelItemSwitchFac.DebugModelItemSwitch.ISettingSwitch {
        ADLogPageDebug outer;
        final LogConfigE logConfigE;
        
        LogCategorySwitch(ADLogPageDebug outer, LogConfigE logConfigE) {
            this.logConfigE = logConfigE;
        }
        
        @Override
        public String showTitle() {
            String s = logConfigE.name() + "\n" + logConfigE.getDesc();
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return s;
        }
        
        @Override
        public boolean defaultValue() {
            boolean z = !LogManagement.getInstance().isDisEnable(logConfigE.getValue());
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return z;
        }
        
        @Override
        public void onChangeValue(Context context, boolean z) {
            Set<String> stringSet = SPUtils.getInstance(StringDecoder.decode(""))
                    .getStringSet(StringDecoder.decode(""), null);
            
            if (stringSet == null) {
                stringSet = new HashSet<>();
            }
            
            HashSet<String> hashResult = new HashSet<>(stringSet);
            
            if (z) {
                hashResult.add(logConfigE.name());
            } else {
                hashResult.remove(logConfigE.name());
            }
            
            SPUtils.getInstance(StringDecoder.decode(""))
                    .put(StringDecoder.decode(""), hashResult, true);
            
            LogManagement.getInstance().initEnableLog(ADLogPageDebug.getLogContext());
            if (67108864 > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }
        
        @Override
        public boolean canClick() {
            if (67108864 > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return true;
        }
    }
}
