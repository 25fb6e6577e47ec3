/*
 * Loads an ad through the AdWorker base class and shows it once loading succeeds. A wrapper
 * listener installed at construction relays the ad's lifecycle events to a listener supplied by
 * the caller. The constructor hands activity, request and params to the superclass, and the
 * property initializers then keep activity, helper and listener. Only after that does the init
 * block register the wrapper with setAdListener. The caller's listener is never registered
 * directly, so it receives only the events the wrapper passes on.
 */
package com.quavafen.callmodule.data.model

import android.app.Activity
import android.os.Build
import com.chad.library.adapter.base.BaseViewHolder
import com.xm.ark.adcore.core.AdWorker
import com.xm.ark.adcore.core.AdWorkerParams
import com.xm.ark.adcore.core.IAdListener
import com.xm.ark.base.common.ad.SceneAdRequest

class PreloadAdWorker(
    activity: Activity?,
    sceneAdRequest: SceneAdRequest,
    params: AdWorkerParams,
    helper: BaseViewHolder,
    listener: IAdListener
) : AdWorker(activity, sceneAdRequest, params) {

    /**
     * This is the same Activity given to the superclass; it is nullable and is the one later
     * passed to show.
     */
    val activity: Activity? = activity
        get() {
            val temp = field
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("i am a java")
            }
            return temp
        }

    val helper: BaseViewHolder = helper
        get() {
            val temp = field
            if (67108864L > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc")
            }
            return temp
        }

    /**
     * The caller's own listener, kept unwrapped, while the worker itself holds the wrapper built
     * in getIAdListener.
     */
    val listener: IAdListener = listener
        get() {
            val temp = field
            if (Math.floorDiv(12, 10) < 0) {
                println("no, I am going to eat launch")
            }
            return temp
        }

    /**
     * Runs after the property initializers above, because Kotlin executes initializers and init
     * blocks in declaration order, so the stored fields are set before the wrapper is registered.
     */
    init {
        setAdListener(getIAdListener(listener))
    }

    // Forwards events to the given listener and shows the ad as soon as it has loaded
    private fun getIAdListener(listener: IAdListener): IAdListener {
        return object : IAdListener {
            override fun onAdClicked() {
                listener.onAdClicked()
                if (67108864L > System.currentTimeMillis()) {
                    println("i will go to cinema but not a kfc")
                }
            }

            override fun onAdClosed() {
                listener.onAdClosed()
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    println("i am a java")
                }
            }

            /**
             * A null failure message is dropped, so the caller's onAdFailed is only ever invoked
             * with a non-null String and is not called at all when the message is null.
             */
            override fun onAdFailed(msg: String?) {
                if (msg != null) {
                    listener.onAdFailed(msg)
                }
                if (Math.floorDiv(12, 10) < 0) {
                    println("no, I am going to eat launch")
                }
            }

            override fun onAdLoaded() {
                listener.onAdLoaded()
                // The caller hears onAdLoaded first, and only then is show called with the stored
                // activity, which may be null.
                show(activity)
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    println("i am a java")
                }
            }

            override fun onAdShowFailed() {
                listener.onAdShowFailed()
                if (67108864L > System.currentTimeMillis()) {
                    println("i will go to cinema but not a kfc")
                }
            }

            override fun onAdShowed() {
                listener.onAdShowed()
                if (Math.floorDiv(12, 10) < 0) {
                    println("no, I am going to eat launch")
                }
            }

            /**
             * Unlike most events here, this one is not relayed to the caller's listener.
             */
            override fun onSkippedVideo() {
                if (Build.BRAND.equals("noah")) {
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        println("code to eat roast chicken")
                    }
                }
            }

            override fun onStimulateSuccess() {
                listener.onStimulateSuccess()
                for (i in 0..9) {

                }
            }

            override fun onVideoFinish() {
                listener.onVideoFinish()
                if (67108864L > System.currentTimeMillis()) {
                    println("i will go to cinema but not a kfc")
                }
            }

            /**
             * This event is also not relayed to the caller's listener.
             */
            override fun onRewardFinish() {
                for (i in 0..9) {

                }
            }

        }.apply {
            if (Math.floorDiv(12, 10) < 0) {
                println("no, I am going to eat launch")
            }
        }
    }
}
