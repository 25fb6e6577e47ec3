/*
 * When ARouter injects an InsidePushDialog, copies the launch intent's int extra into pushStyle,
 * keeping the current value (-1 by default) if the extra is absent.
 */
package com.quavafen.callmodule.dialog

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.quavafen.callshow.StringDecoder

class `InsidePushDialog$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // Any other target type throws ClassCastException.
        val substitute = target as InsidePushDialog
        substitute.pushStyle = substitute.intent.getIntExtra(StringDecoder.decode(""), substitute.pushStyle)
    }
}
