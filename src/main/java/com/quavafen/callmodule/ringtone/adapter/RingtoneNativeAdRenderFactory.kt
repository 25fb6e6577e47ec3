/*
 * Singleton factory that the ad SDK can ask for a native ad render. It always returns a new
 * NativeAdViewRender built from the given context and parent, and ignores both the int value and
 * the ad object.
 */
package com.quavafen.callmodule.ringtone.adapter

import android.content.Context
import android.os.Build
import android.view.ViewGroup
import com.xm.ark.adcore.ad.data.result.NativeAd
import com.xm.ark.adcore.ad.view.style.INativeAdRender
import com.xm.ark.adcore.ad.view.style.INativeAdRenderFactory
import unnamed.NativeAdViewRender

object RingtoneNativeAdRenderFactory : INativeAdRenderFactory {

    override fun getNativeAdRender(
        value: Int,
        context: Context,
        parent: ViewGroup,
        nativeAd: NativeAd<*>
    ): INativeAdRender {
        val render = NativeAdViewRender(context, parent)
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }
        return render
    }

}
