/*
 * Offers a video ad in a non-cancelable dialog and reports the outcome to block as true or false.
 * onCreate preloads the ad and sends a window_show event to Sensors analytics. Tapping gotoVideoTV
 * sets isClick and tries to show the ad, while closeIV reports false. The isClick and isLoadFailed
 * flags link the tap to the asynchronous ad callbacks. When AppSettings reports banners hidden or
 * the cache ready, no ad is loaded and the tap reports true directly.
 */
package com.quavafen.callmodule.ui.dialog

import android.app.Activity
import android.os.Bundle
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.quavafen.callmodule.databinding.DialogSupportAuthorBinding
import com.quavafen.callmodule.ui.view.NewAdTipView
import com.quavafen.callshow.StringDecoder
import com.xm.ark.adcore.ad.listener.AdEventListener
import com.xm.ark.adcore.core.AdWorker
import com.xm.ark.adcore.core.AdWorkerParams
import com.xm.ark.base.common.ad.SceneAdRequest
import org.json.JSONObject
import unnamed.AppSettings

public class SupportAuthorDialog public constructor(
    val activity: Activity,
    val block: ((Boolean) -> Unit)
)  : BindingDialog<DialogSupportAuthorBinding>(activity){

    /**
     * Set only by the tap on gotoVideoTV. Until then a finished load waits, and load failures just
     * record isLoadFailed.
     */
    private var isClick = false
    /**
     * Lets a tap that comes after a failure report false at once instead of waiting for an ad that
     * will not arrive.
     */
    private var isLoadFailed = false

    private var mAdWorker: AdWorker? = null
    private var newAdTipView: NewAdTipView? = null

    /**
     * Every outcome goes through here, so the caller hears the result and the dialog closes in one
     * step.
     */
    private fun callback(isSuccess: Boolean) {
        block(isSuccess)
        dismiss()
    }

    private fun loadVideoAd() {
        // Uses the same condition as showVideoAd, so skipping the load pairs with the tap
        // reporting true without any ad. mAdWorker then stays null.
        if (AppSettings.isBannerHidden() || AppSettings.isCacheReady()) {
            return
        }

        val params = AdWorkerParams()
        params.bannerContainer = null

        val request = SceneAdRequest(StringDecoder.decode(""))
        mAdWorker = AdWorker(activity, request, params, object : AdEventListener() {
            override fun onAdLoaded() {
                // A load that finishes before the tap is not shown here. If the tap comes first,
                // the ad is shown as soon as it loads.
                if (activity.isDestroyed || !isClick) {
                    return
                }

                mAdWorker?.run {
                    show(activity)
                }
            }

            override fun onAdFailed(msg: String) {
                // Example: failure arrives, then the user taps. showVideoAd sees isLoadFailed and
                // calls callback(false).
                isLoadFailed = true
                if (isClick) {
                    callback(false)
                }
            }

            override fun onAdShowFailed() {
                isLoadFailed = true
                if (isClick) {
                    callback(false)
                }
            }

            override fun onAdShowed() {
                super.onAdShowed()
                // The tip view is kept in a field so onAdClosed can hide it.
                newAdTipView = NewAdTipView(activity).apply {
                    showAdTip()
                }
            }

            override fun onAdClicked() {
            }

            override fun onAdClosed() {
                super.onAdClosed()
                newAdTipView?.hideAdTip()
                // Closing the shown ad counts as success.
                callback(true)
            }
        }).also {
            mAdWorker = it
            it.load()
        }
    }

    private fun showVideoAd() {
        if (AppSettings.isBannerHidden() || AppSettings.isCacheReady()) {
            callback(true)
            dismiss()
            return
        }

        if (isLoadFailed) {
            callback(false)
        } else {
            mAdWorker?.run {
                show(activity)
            }
        }
    }

    public override fun initBinding(): Unit {
        binding = DialogSupportAuthorBinding.inflate(layoutInflater)
    }

    public override fun initView(): Unit {
        binding.gotoVideoTV.apply {
            setGotoVideo()
            setOnClickListener {
                isClick = true
                showVideoAd()
            }
        }

        binding.closeIV.setOnClickListener {
            callback(false)
            dismiss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?): Unit {
        super.onCreate(savedInstanceState)
        setCancelable(false)
        setWrapContent()
        loadVideoAd()
        // The catch keeps a JSON or tracking exception from stopping the dialog's creation.
        val window_name = StringDecoder.decode("")
        try {
            val jsonWindow = JSONObject()
            jsonWindow.put("window_name", window_name)
            SensorsDataAPI.sharedInstance().track("window_show",jsonWindow)
        } catch (e: Exception) {
            "异常${e.message}"
        }
    }

    /**
     * Releases the video worker when the dialog leaves the window.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        mAdWorker?.destroy()
    }

}
