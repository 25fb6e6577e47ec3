package com.xm.ark.debug;

import android.os.Build;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.debugtools.model.subitem.DebugModelItemCopyFac;

class AdShowDebug$4 implements DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy {
    AdShowDebug outer;
    
    AdShowDebug$4(AdShowDebug outer) {
    }
    
    @Override
    public String showTitle() {
        String s = StringDecoder.decode("");
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return s;
    }
    
    @Override
    public String defaultValue() {
        // outer is never assigned, so using it always fails
        throw null;
    }
}
