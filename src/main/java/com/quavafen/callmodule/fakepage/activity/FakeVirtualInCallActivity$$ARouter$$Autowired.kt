/*
 * ARouter injector for FakeVirtualInCallActivity. ARouter finds it by the activity's class name
 * and calls inject, which reads three intent extras into the activity's @Autowired fields. Each
 * read passes the field's current value as the default, so a missing extra leaves the field as
 * initialized.
 */
package com.quavafen.callmodule.fakepage.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.quavafen.callshow.StringDecoder

/** Copies the route extras into the activity's autowired fields. */
class `FakeVirtualInCallActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(`object`: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // Any target other than FakeVirtualInCallActivity makes this cast throw
        // ClassCastException.
        val substitute = `object` as FakeVirtualInCallActivity
        substitute.showCloseButton =
            substitute.intent.getBooleanExtra(StringDecoder.decode(""), substitute.showCloseButton)
        // With no such extra topImageResId stays -1, which initData treats as no image supplied.
        substitute.topImageResId =
            substitute.intent.getIntExtra(StringDecoder.decode(""), substitute.topImageResId)
        substitute.bottomImageResId =
            substitute.intent.getIntExtra(StringDecoder.decode(""), substitute.bottomImageResId)
    }
}
