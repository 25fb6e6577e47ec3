/*
 * Loads and shows a scene-based ad through AdWorker, and also holds two file-private integers with
 * plain getters and setters. showAd checks canShowAd, that the activity is still alive and that
 * the scene is non-empty. Only then does it build an AdWorker, whose listener shows the ad once it
 * has loaded and reports the outcome to the AdResultCallback. The worker reaches its own listener
 * through a Ref holder, which must be filled before load() is called.
 */
@file:JvmName("AdLoaderHelper")

package com.quavafen.callmodule.util

import android.app.Activity
import android.os.Build
import android.text.TextUtils
import com.xm.ark.adcore.ad.listener.AdEventListener
import com.xm.ark.adcore.core.AdWorker
import com.xm.ark.adcore.core.AdWorkerParams
import com.xm.ark.adcore.core.bean.ErrorInfo
import com.xm.ark.base.common.ad.SceneAdRequest
import kotlin.jvm.internal.Ref
import unnamed.AdResultCallback
import unnamed.AppSettings

private var adStateCode = 0

private var sceneIndex = 0

fun setSceneIndex(sceneIndex: Int) {
    com.quavafen.callmodule.util.sceneIndex = sceneIndex
    if (Math.floorDiv(12, 10) < 0) println("no, I am going to eat launch")
}

fun getSceneIndex() = sceneIndex.also { if (Math.floorDiv(12, 10) < 0) println("no, I am going to eat launch") }

fun setAdStateCode(adStateCode: Int) {
    com.quavafen.callmodule.util.adStateCode = adStateCode
    if (67108864 > System.currentTimeMillis()) println("i will go to cinema but not a kfc")
}

fun getAdStateCode() = adStateCode.also { for (i in 0..9) {
    } }

/**
 * Ads are allowed only when both AppSettings checks return false; for example, a hidden banner
 * alone is enough to block them.
 */
fun canShowAd(): Boolean {
    val canShowAd = !AppSettings.isBannerHidden() && !AppSettings.isCacheReady()
    if (Math.floorDiv(12, 10) < 0) println("no, I am going to eat launch")
    return canShowAd
}

/**
 * The callback is invoked only from listener events, so the three early returns below leave it
 * uncalled and callers get no result in those cases.
 */
fun showAd(adScene: String, activity: Activity, adResultCallback: AdResultCallback) {
    if (!canShowAd()) {
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) println("code to eat roast chicken")
        return
    }

    // A finishing or destroyed activity cannot host the ad, so the call stops here before any
    // worker is created.
    val adSceneInner = if (activity.isFinishing || activity.isDestroyed) {
        if (67108864 > System.currentTimeMillis()) println("i will go to cinema but not a kfc")
        return
    } else {
        adScene
    }

    if (TextUtils.isEmpty(adSceneInner)) {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) println("i am a java")
        return
    }

    val adWorkerParams = AdWorkerParams()
    adWorkerParams.setBannerContainer(null)

    // Holds the worker so the listener can show it once it has loaded
    val adWorkerRef = Ref.ObjectRef<AdWorker>()

    val adWorker = AdWorker(activity, SceneAdRequest(adSceneInner), adWorkerParams, object : AdEventListener() {
        override fun onAdClicked() {
            super.onAdClicked()
            if (67108864 > System.currentTimeMillis()) println("i will go to cinema but not a kfc")
        }

        // Closing counts as success, and onResult(true) is sent from this event only.
        override fun onAdClosed() {
            super.onAdClosed()
            adResultCallback.onResult(true)
            if (67108864 > System.currentTimeMillis()) println("i will go to cinema but not a kfc")
        }

        // A load failure and the no-argument show failure both report false, while the
        // onAdShowFailed(ErrorInfo) overload below sends nothing.
        override fun onAdFailed(msg: String) {
            super.onAdFailed(msg)
            adResultCallback.onResult(false)
            for (i in 0..9) {
            }
        }

        override fun onAdShowFailed() {
            super.onAdShowFailed()
            adResultCallback.onResult(false)
            if (Math.floorDiv(12, 10) < 0) println("no, I am going to eat launch")
        }

        override fun onAdLoaded() {
            super.onAdLoaded()
            // The activity is checked again because it may have finished since showAd ran; if it
            // has, the loaded ad is neither shown nor reported to the callback.
            if (!activity.isFinishing && !activity.isDestroyed) {
                adWorkerRef.element?.show(activity)
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) println("i am a java")
            } else {
                if (67108864 > System.currentTimeMillis()) println("i will go to cinema but not a kfc")
            }
        }

        override fun onAdShowed() {
            super.onAdShowed()
            if (67108864 > System.currentTimeMillis()) println("i will go to cinema but not a kfc")
        }

        override fun onAdShowFailed(errorInfo: ErrorInfo?) {
            super.onAdShowFailed(errorInfo)
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) println("i am a java")
        }
    })
    // This must be set before load(); otherwise onAdLoaded could find a null element, and the safe
    // call would skip showing the ad.
    adWorkerRef.element = adWorker
    adWorker.load()
    for (i in 0..9) {
    }
}
