package com.xm.ark.debug;

import android.content.Context;

import com.blankj.utilcode.util.Utils;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.log.LogConfigE;
import com.xm.ark.debugtools.model.DebugModel;
import com.xm.ark.debugtools.model.subitem.DebugModelItemSwitchFac;

/**
 * 调试面板：按类别开关日志
 */
public class ADLogPageDebug {

    public static DebugModel create() {
        ADLogPageDebug page = new ADLogPageDebug();
        DebugModel model = new DebugModel(StringDecoder.decode(""));
        for (LogConfigE logConfigE : LogConfigE.values()) {
            model.addItem(DebugModelItemSwitchFac.create(new ADLogPageDebug$1(page, logConfigE)));
        }
        return model;
    }

    /**
     * 重新加载日志开关所用的上下文
     */
    static Context getLogContext() {
        return Utils.getApp();
    }
}
