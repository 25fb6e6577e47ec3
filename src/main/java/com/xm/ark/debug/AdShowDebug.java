package com.xm.ark.debug;

import android.app.Activity;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.debugtools.model.DebugModel;
import com.xm.ark.debugtools.model.subitem.DebugModelItemCopyFac;
import com.xm.ark.debugtools.model.subitem.DebugModelItemEditFac;

/**
 * 调试面板：广告展示测试（开屏测试、按广告位加载、信息流测试、复制信息）
 */
public class AdShowDebug {

    private final Activity activity;

    public AdShowDebug(Activity activity) {
        this.activity = activity;
    }

    public static DebugModel create(Activity activity) {
        return new AdShowDebug(activity).build();
    }

    public DebugModel build() {
        return new DebugModel(StringDecoder.decode(""))
                .addItem(DebugModelItemEditFac.create(new AdShowDebug$1(this)))
                .addItem(DebugModelItemEditFac.create(new AdShowDebug$2(this, activity)))
                .addItem(DebugModelItemEditFac.create(new AdShowDebug$3(this, activity)))
                .addItem(DebugModelItemCopyFac.create(new AdShowDebug$4(this)));
    }
}
