package com.xm.ark.debug;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.debugtools.model.DebugModel;
import com.xm.ark.debugtools.model.subitem.DebugModelItemEditFac;

/**
 * 调试面板：信息编辑（写 androidId/文本到日志文件、数盟设置、加密产品 id、内购用户 id、版本号）
 */
public class InformationEdit {

    public static DebugModel create() {
        return new DebugModel(StringDecoder.decode(""))
                .addItem(DebugModelItemEditFac.create(new InformationEdit$1(StringDecoder.decode(""), StringDecoder.decode(""),
                        StringDecoder.decode(""), StringDecoder.decode(""))))
                .addItem(DebugModelItemEditFac.create(new InformationEdit$2(StringDecoder.decode(""), StringDecoder.decode(""),
                        StringDecoder.decode(""), StringDecoder.decode(""))))
                .addItem(DebugModelItemEditFac.create(new InformationEdit$3()))
                .addItem(DebugModelItemEditFac.create(new InformationEdit$4()))
                .addItem(DebugModelItemEditFac.create(new InformationEdit$5()))
                .addItem(DebugModelItemEditFac.create(new InformationEdit$6()));
    }
}
