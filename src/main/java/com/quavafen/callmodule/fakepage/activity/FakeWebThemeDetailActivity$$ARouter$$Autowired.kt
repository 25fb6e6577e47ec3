/*
 * ARouter injector for FakeWebThemeDetailActivity. It copies seven intent extras into the
 * activity's @Autowired fields, using each field's current value as the default. The long and int
 * fields use Intent getters, which handle absent extras themselves. The string fields read the
 * extras Bundle directly, so each read is behind a null check that guards the `!!`.
 */
package com.quavafen.callmodule.fakepage.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.quavafen.callshow.StringDecoder

/** Copies the route extras into the activity's autowired fields. */
class `FakeWebThemeDetailActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(`object`: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = `object` as FakeWebThemeDetailActivity
        substitute.themeId = substitute.intent.getLongExtra(
            StringDecoder.decode(""),
            substitute.themeId
        )
        // With no extras Bundle this assignment is skipped and themeTitle keeps "". The if-else
        // forms below get the same result by assigning each field its own value.
        if (null != substitute.intent.extras) substitute.themeTitle =
            substitute.intent.extras!!.getString(
                StringDecoder.decode(""),
                substitute.themeTitle
            )
        // Bundle.getString returns the default when the key is absent or maps to null, so these
        // non-null String fields never receive null.
        substitute.videoUrl = if (null == substitute.intent.extras) substitute.videoUrl else substitute.intent.extras!!.getString(
            StringDecoder.decode(""),
            substitute.videoUrl
        )
        substitute.coverUrl = if (null == substitute.intent.extras) substitute.coverUrl else substitute.intent.extras!!.getString(
            StringDecoder.decode(""),
            substitute.coverUrl
        )
        substitute.source = if (null == substitute.intent.extras) substitute.source else substitute.intent.extras!!.getString(
            StringDecoder.decode(""),
            substitute.source
        )
        // previewWidth stays 264 and previewHeight stays 52 unless the intent supplies them.
        substitute.previewWidth = substitute.intent.getIntExtra(
            StringDecoder.decode(""),
            substitute.previewWidth
        )
        substitute.previewHeight = substitute.intent.getIntExtra(
            StringDecoder.decode(""),
            substitute.previewHeight
        )
    }
}
