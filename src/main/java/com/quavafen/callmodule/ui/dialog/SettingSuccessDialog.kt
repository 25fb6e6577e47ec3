/*
 * Shows a non-cancelable success dialog with the given content text and a banner ad underneath.
 * onCreate fills the text, starts the ad through loadAd and reports a show event chosen by type
 * and isFromNewUser. The OK button reports a click for type 7, passes true to block and dismisses.
 * The ad worker lives in mAdWorker from loadAd until onDetachedFromWindow destroys it.
 */
package com.quavafen.callmodule.ui.dialog

import android.app.Activity
import android.os.Bundle
import android.view.View
import callshow.common.function.permission.notification.LottieAnimationPlayer
import com.quavafen.callmodule.databinding.DialogWallpaperSuccessBinding
import com.quavafen.callshow.StringDecoder
import com.xm.ark.adcore.ad.listener.AdEventListener
import com.xm.ark.adcore.core.AdWorker
import com.xm.ark.adcore.core.AdWorkerParams
import com.xm.ark.base.common.ad.SceneAdRequest
import unnamed.AdSwitch
import unnamed.EventTracker
import unnamed.createAdWorker

/**
 * Description: 设置成功Dialog
 */
public class SettingSuccessDialog public constructor(
    val activity: Activity,
    val content: String = StringDecoder.decode(""),
    val block: ((Boolean) -> Unit),
    val type: Int = 3,
    val isFromNewUser: Boolean = false,
)  : BindingDialog<DialogWallpaperSuccessBinding>(activity){

    /**
     * Set both from inside createAdWorker's result and in also; stays null if createAdWorker
     * returns null, so every use goes through a safe call.
     */
    private var mAdWorker: AdWorker? = null

    private fun loadAd() {


        val params = AdWorkerParams()
        params.bannerContainer = binding.bannerContainer

        val request = SceneAdRequest(StringDecoder.decode(""))
        mAdWorker = createAdWorker(activity, request, params, object : AdEventListener() {
            override fun onAdLoaded() {
                // The load callback can arrive after the activity is gone, so the container is not
                // touched then.
                if (activity.isDestroyed) {
                    return
                }
                binding.bannerContainer.visibility = View.VISIBLE

                mAdWorker?.run {
                    activity.run {
                        // The switch and the activity state are checked again at load time,
                        // because either may have changed since the request was made.
                        if (AdSwitch.isEnabled() && !isDestroyed && !isFinishing) {
                            show(this)
                        }
                    }
                }
            }

            override fun onAdClosed() {
                LottieAnimationPlayer.hideView(binding.bannerContainer)
            }
        })?.also {
            mAdWorker = it
            // With the switch off, the worker is created but no ad is requested, so onAdLoaded
            // never fires.
            if (AdSwitch.isEnabled()){
                it.load()
            }
        }
    }

    public override fun initBinding(): Unit {
        binding = DialogWallpaperSuccessBinding.inflate(layoutInflater)
    }

    public override fun initView(): Unit {
        binding.okIV.apply {
            setWallpaperOk()
            setOnClickListener {
                // Only type 7 reports a click; the other types go straight to the callback.
                if(type == 7){
                    EventTracker.trackClick(StringDecoder.decode(""), StringDecoder.decode(""))
                }
                block(true)
                dismiss()
            }
        }
        binding.okIV.setSettingSuccessResource()
    }

    override fun onCreate(savedInstanceState: Bundle?): Unit {
        super.onCreate(savedInstanceState)
        setCancelable(false)
        setWrapContent()
        binding.tvOk.text = content

        loadAd()

        // Type 3 picks one of two show events by isFromNewUser, and type 7 has its own event. Any
        // other type, such as 5, reports nothing.
        when (type) {
            3 -> {
                if (isFromNewUser) {
                    EventTracker.trackShow(StringDecoder.decode(""))
                } else {
                    EventTracker.trackShow(StringDecoder.decode(""))
                }
            }
            7 -> {
                EventTracker.trackShow(StringDecoder.decode(""))
            }
        }
    }

    /**
     * Releases the banner worker when the dialog leaves the window.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        mAdWorker?.destroy()
    }

}
