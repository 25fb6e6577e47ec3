/*
 * Shows a success dialog whose title and confirm button depend on which of five type codes it was
 * built with, while a Lottie animation plays and a banner ad may load into its container. initView
 * drives the setup: it starts the ad and the animation, sets the title, and wires the confirm
 * button, which may post a one-time bus message before dismissing. The ad worker and the caller's
 * dismiss callback are held as fields so that dismiss can run the callback and then destroy the
 * ad.
 */
package com.quavafen.callmodule.ui.dialog

import android.view.View
import androidx.fragment.app.FragmentActivity
import callshow.common.util.videoringtone.VideoRingtoneHelper
import com.quavafen.callmodule.R
import com.quavafen.callmodule.databinding.DialogCommonSetSuccessBinding
import com.quavafen.callmodule.util.canShowAd
import com.quavafen.callmodule.util.MmkvFlags
import com.quavafen.callshow.StringDecoder
import com.xm.ark.adcore.ad.listener.AdEventListener
import com.xm.ark.adcore.core.AdWorker
import com.xm.ark.adcore.core.AdWorkerParams
import com.xm.ark.base.common.ad.SceneAdRequest
import com.obraren.tool.core.bus.MessageBus

class CommonSetSuccessDialog(
    val type: Int,
    val context: FragmentActivity
) : BindingDialog<DialogCommonSetSuccessBinding>(context) {

    /**
     * Type codes matched in initView; any other value leaves the layout's default title and button
     * background.
     */
    companion object {
        const val TYPE_DOWNLOAD = 7

        const val TYPE_RING = 5

        const val TYPE_WALLPAPER = 4

        const val TYPE_CALL = 3

        const val TYPE_WX_SHOW = 6
    }

    /**
     * Null until showAd builds a worker; once set, it is what stops a second load.
     */
    private var adWork: AdWorker? = null
    private var dismissBlock: (() -> Unit)? = null

    /**
     * Runs the caller's block after the window is dismissed and frees the ad worker last; the
     * block fires on every call here, not only from the confirm button.
     */
    override fun dismiss() {
        super.dismiss()
        dismissBlock?.invoke()
        adWork?.destroy()
    }

    override fun initBinding() {
        binding = DialogCommonSetSuccessBinding.inflate(layoutInflater)
    }

    override fun initView() {
        showAd()
        startAnim()
        when (type) {
            TYPE_DOWNLOAD -> binding.tvTitle.text = StringDecoder.decode("")
            TYPE_CALL -> binding.tvTitle.text = StringDecoder.decode("")
            TYPE_WALLPAPER -> binding.tvTitle.text = StringDecoder.decode("")
            TYPE_RING -> binding.tvTitle.text = StringDecoder.decode("")
            // The only type that also swaps the confirm button's background.
            TYPE_WX_SHOW -> {
                binding.tvTitle.text = StringDecoder.decode("")
                binding.btnConfirm.setBackgroundResource(R.drawable.bg_btn_wx_call_gradient_trial_horizontal)
            }
        }
        binding.btnConfirm.setOnClickListener {
            // Posted only once, and only while no video ringtone is enabled
            if (!MmkvFlags.getSeventhFlag() && !VideoRingtoneHelper.isVideoRingtoneEnabled(context)) {
                // Setting the flag before posting keeps later taps from posting again while the
                // flag stays set.
                MmkvFlags.setSeventhFlag(true)
                MessageBus.post(StringDecoder.decode(""), "")
            }
            dismiss()
        }

        if (canShowAd()) {
            showAd()
        }
    }

    private fun showAd() {
        // initView asks twice: one ad worker only
        if (canShowAd().not() || adWork != null) return
        val adWorkerParams = AdWorkerParams()
        adWorkerParams.bannerContainer = binding.adContainer

        adWork = AdWorker(
            context,
            SceneAdRequest(StringDecoder.decode("")),
            adWorkerParams,
            object : AdEventListener() {
                // The container is made visible only once an ad has loaded, and then the worker
                // renders into it.
                override fun onAdLoaded() {
                    binding.adContainer.visibility = View.VISIBLE
                    adWork?.show(context)
                }

                override fun onAdFailed(msg: String) {
                    super.onAdFailed(msg)
                }

                override fun onAdShowFailed() {

                }
            }
        )
        // Display happens only through onAdLoaded, not from this call.
        adWork?.load()
    }

    private fun startAnim() {
        binding.lottieAnim.apply {
            imageAssetsFolder = StringDecoder.decode("")
            setAnimation(StringDecoder.decode(""))
            visibility = View.VISIBLE
            playAnimation()
        }
    }

    /**
     * A later call replaces the earlier block, and only a block set before dismiss runs.
     */
    fun setDismissBlock(block: () -> Unit) {
        dismissBlock = block
    }
}
