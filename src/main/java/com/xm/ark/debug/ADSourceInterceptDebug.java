package com.xm.ark.debug;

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
                model.addItem(DebugModelItemSwitchFac.create(new ADSourceInterceptDebug$1(access, name)));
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
}
