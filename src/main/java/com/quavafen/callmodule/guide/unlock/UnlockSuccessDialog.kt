/*
 * Dialog shown after unlocking. It tracks a view event, loads a banner ad into its own container
 * and runs the caller-supplied onUnlockSuccess when confirm is tapped. The ad worker is created in
 * initView, shown once loaded if ads are enabled and the host activity is alive, and destroyed in
 * onDestroy. If onUnlockSuccess is unset, a tap only tracks the click.
 */
package com.quavafen.callmodule.guide.unlock

import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import callshow.common.base.BaseFragmentDialog
import com.quavafen.callmodule.R
import com.quavafen.callmodule.databinding.DialogUnlockSuccessBinding
import com.quavafen.callshow.StringDecoder
import com.xm.ark.adcore.ad.listener.AdEventListener
import com.xm.ark.adcore.core.AdWorker
import com.xm.ark.adcore.core.AdWorkerParams
import com.xm.ark.base.common.ad.SceneAdRequest
import unnamed.createAdWorker
import unnamed.AdSwitch
import unnamed.EventTracker

class UnlockSuccessDialog : BaseFragmentDialog<ViewBinding>() {

    /**
     * Assigned by loadAd during initView and released in onDestroy; null before that.
     */
    private var adWorker: AdWorker? = null
    var onUnlockSuccess: (() -> Unit)? = null

    override fun getBinding(inflater: LayoutInflater, group: ViewGroup?): ViewBinding {
        return inflateBinding(inflater)
    }

    fun inflateBinding(inflater: LayoutInflater): DialogUnlockSuccessBinding {
        return DialogUnlockSuccessBinding.inflate(inflater)
    }

    override fun initData() {
    }

    /**
     * Insets the dialog content by the base_dp_32 dimension on the left and right, with no
     * vertical padding.
     */
    override fun getPadding(): Rect {
        return Rect(
            resources.getDimensionPixelSize(R.dimen.base_dp_32),
            0,
            resources.getDimensionPixelSize(R.dimen.base_dp_32),
            0
        )
    }

    override fun initView(savedInstanceState: Bundle?) {
        EventTracker.trackEvent(StringDecoder.decode(""))
        loadAd()
        // This cast relies on getBinding always returning a DialogUnlockSuccessBinding.
        val confirmButton = (binding as DialogUnlockSuccessBinding).confirmButton
        confirmButton.setOnClickListener {
            // Block repeated clicks until the delay below has passed
            confirmButton.isClickable = false
            EventTracker.trackClickEvent(StringDecoder.decode(""), StringDecoder.decode(""))
            onUnlockSuccess?.invoke()
            confirmButton.postDelayed({ confirmButton.isClickable = true }, 1000)
        }
    }

    private fun loadAd() {
        val adWorkerParams = AdWorkerParams().apply {
            setBannerContainer((binding as DialogUnlockSuccessBinding).bannerContainer)
        }
        adWorker = createAdWorker(
            requireContext(),
            SceneAdRequest(StringDecoder.decode("")),
            adWorkerParams,
            object : AdEventListener() {
                override fun onAdLoaded() {
                    // Reads the field instead of a local, which works because load is only called
                    // after createAdWorker's result has been assigned.
                    adWorker?.let { loadedWorker ->
                        val activity = requireActivity()
                        if (AdSwitch.isAdEnabled() && !activity.isDestroyed && !activity.isFinishing) {
                            loadedWorker.show(activity)
                        }
                    }
                }

                override fun onAdFailed(error: String?) {
                    StringDecoder.decode("") + error
                }
            }
        )
        // When ads are disabled the worker is created but never loaded, and onDestroy still
        // destroys it.
        if (AdSwitch.isAdEnabled()) {
            adWorker?.load()
        }
    }

    override fun onDestroy() {
        adWorker?.destroy()
        super.onDestroy()
    }
}
