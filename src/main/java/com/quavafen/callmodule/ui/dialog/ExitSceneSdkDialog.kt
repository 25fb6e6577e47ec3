/*
 * Shows a dialog whose only setup is a banner ad, loaded when ads are allowed and rendered into
 * the dialog's container once loaded. The worker is released when the dialog's window detaches.
 */
package com.quavafen.callmodule.ui.dialog

import android.app.Activity
import com.quavafen.callmodule.databinding.DialogExitSceneSdkBinding
import com.quavafen.callmodule.util.canShowAd
import com.quavafen.callshow.StringDecoder
import com.xm.ark.adcore.ad.listener.AdEventListener
import com.xm.ark.adcore.core.AdWorker
import com.xm.ark.adcore.core.AdWorkerParams
import com.xm.ark.base.common.ad.SceneAdRequest

class ExitSceneSdkDialog(val activity: Activity) :
    BindingDialog<DialogExitSceneSdkBinding>(activity) {

    override fun initBinding() {
        binding = DialogExitSceneSdkBinding.inflate(layoutInflater)
    }

    override fun initView() {
        setupAd()

    }

    /**
     * Left uninitialized when canShowAd is false, which is why detach checks isInitialized before
     * destroying.
     */
    private lateinit var mAdWorker: AdWorker
    private fun setupAd() {
        if (canShowAd().not()) return
        val adWorkerParams = AdWorkerParams()
        adWorkerParams.bannerContainer = binding.adContainer
        mAdWorker = AdWorker(
            activity, SceneAdRequest(StringDecoder.decode("")),
            adWorkerParams, object : AdEventListener() {
                override fun onAdClosed() {
                }

                override fun onAdLoaded() {
                    // Clears any earlier views from the container so that the new ad is its only
                    // content.
                    binding.adContainer.removeAllViews()
                    mAdWorker.show(activity)
                }

                override fun onAdShowed() {
                }

                override fun onAdClicked() {
                }

                override fun onAdShowFailed() {
                }

                override fun onVideoFinish() {

                }

                override fun onAdFailed(msg: String) {
                }

            }
        )
        mAdWorker.load()
    }

    /**
     * Destroys the worker here so that it does not outlive the dialog's window.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        if (::mAdWorker.isInitialized) {
            mAdWorker.destroy()
        }
    }


}
