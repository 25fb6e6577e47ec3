/*
 * Copies extras from the launching intent into WallpaperDetailActivity's routed fields. Each read
 * passes the field's current value as the default, so a missing extra leaves that field unchanged.
 * For the strings, a null extras bundle also falls back to the existing value through the elvis
 * operator.
 */
package com.quavafen.callmodule.ui.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.quavafen.callshow.StringDecoder

class `WallpaperDetailActivity$$ARouter$$Autowired`: ISyringe {
    private var serializationService: SerializationService? = null
        override fun inject(target: Any?) {
            serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
            // The cast assumes the target is a WallpaperDetailActivity; any other object throws
            // ClassCastException.
            val substitute = target as WallpaperDetailActivity
            substitute.isDynamicWallpaper = substitute.intent.getBooleanExtra(StringDecoder.decode(""), substitute.isDynamicWallpaper)
            substitute.id = substitute.intent.getLongExtra(StringDecoder.decode(""), substitute.id)
            // The ?. call returns null when the intent has no extras bundle, and ?: then keeps the
            // current title.
            substitute.title = substitute.intent.extras?.getString(StringDecoder.decode(""), substitute.title) ?: substitute.title
            substitute.sourceUrl = substitute.intent.extras?.getString(StringDecoder.decode(""), substitute.sourceUrl) ?: substitute.sourceUrl
            substitute.sourceUrlSmall = substitute.intent.extras?.getString(StringDecoder.decode(""), substitute.sourceUrlSmall) ?: substitute.sourceUrlSmall
        }
    }
