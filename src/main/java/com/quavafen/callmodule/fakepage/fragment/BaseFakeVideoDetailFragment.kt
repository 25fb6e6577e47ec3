/*
 * Base for fragments that preview a theme: it reads ThemeData from the arguments, loads the
 * theme's cover image into a subclass-supplied ImageView with Glide, and plays the theme's video
 * in a VideoPlayerView it creates and adds to a subclass-supplied container. Subclasses provide
 * views and UI reactions through the abstract methods. onViewCreated must run before onResume,
 * onPause and onDestroy, because it creates the setting helper and the player those methods use.
 * applyTheme hands the theme to CallShowSettingHelper, whose result listener hides loading and
 * then shows the video content or a toast.
 */
package com.quavafen.callmodule.fakepage.fragment

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.fragment.app.viewModels
import androidx.viewbinding.ViewBinding

import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.quavafen.callmodule.data.model.ThemeData
import com.quavafen.callmodule.helper.CallShowSettingHelper
import com.quavafen.callmodule.ui.media.VideoPlayerView
import com.quavafen.callmodule.vm.ThemeShowViewModel
import com.obraren.tool.base.fragment.AbstractFragment
import com.quavafen.callshow.StringDecoder
import callshow.common.util.ImagePlaceholders

import kotlin.Lazy
import kotlin.LazyThreadSafetyMode

abstract class BaseFakeVideoDetailFragment<VB : ViewBinding> : AbstractFragment<VB>() {

    // Theme passed in the fragment arguments; a missing entry fails the cast with a NullPointerException
    private val themeDataLazy: Lazy<ThemeData> = run {
        val key = StringDecoder.decode("")
        // LazyThreadSafetyMode.NONE has no locking, so the value must be read from one thread,
        // here the main thread; the key is computed once, when the fragment is constructed.
        lazy(LazyThreadSafetyMode.NONE) { arguments?.get(key) as ThemeData }
    }

    private val viewModelLazy: Lazy<ThemeShowViewModel> = viewModels()
    private var settingHelper: CallShowSettingHelper? = null
    private var videoPlayerView: VideoPlayerView? = null

    /**
     * The first resume attaches and starts the player; every later resume only resumes playback.
     */
    private var firstResume = true

    abstract fun getCoverImage(): ImageView?

    abstract fun getVideoContainer(): ViewGroup?

    abstract fun setStatusText(status: String)

    abstract fun showVideoContent()

    abstract fun hideLoading()

    abstract fun resetSettings()

    abstract fun refreshVideo()

    abstract fun setDescription(desc: String)

    abstract fun showMessage(message: String)

    fun applyTheme() {
        getThemeData()?.let {
            showMessage(StringDecoder.decode(""))
            // settingHelper is null until onViewCreated, so calling applyTheme earlier skips the
            // setting call silently.
            settingHelper?.setCallShow(requireActivity(), "", it)
        }
    }

    fun getViewModel(): ThemeShowViewModel {
        return viewModelLazy.value
    }

    fun getThemeData(): ThemeData? {
        return themeDataLazy.value
    }

    override fun onDestroy() {
        // The player is released before the superclass teardown so playback stops while the
        // fragment still exists.
        videoPlayerView?.release()
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        videoPlayerView?.onPause()
    }

    override fun onResume() {
        super.onResume()
        getThemeData()?.let { data ->
            if (firstResume) {
                firstResume = false
                setStatusText(StringDecoder.decode(""))
                // Adding only on the first resume avoids adding the same view twice, which
                // ViewGroup rejects once the view has a parent.
                getVideoContainer()?.addView(videoPlayerView)
                videoPlayerView?.start(data)
            } else {
                videoPlayerView?.onResume()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The helper is created and registered as a lifecycle observer before anything below can
        // use it.
        settingHelper = CallShowSettingHelper().also { lifecycle.addObserver(it) }

        super.onViewCreated(
            view, savedInstanceState
        )
        settingHelper?.setOnResultListener { result ->
            requireActivity().runOnUiThread {
                if (result) {
                    hideLoading()
                    showVideoContent()
                } else {
                    hideLoading()
                    ToastUtils.showLong(StringDecoder.decode(""))
                }
            }
        }
        videoPlayerView = VideoPlayerView(
            requireContext()
        ).also {
            it.setLoadCompleteListener(HideCoverRunnable(this))
            it.addOnVideoStateListener(FakeVideoDetailStateListener(this))
        }
        getCoverImage()?.let {
            // The request is sized to the ImageView's width and height as they are at this moment.
            Glide.with(this).asBitmap()
                .placeholder(ImagePlaceholders.getPlaceholder()).override(it.width, it.height)
                .transition(BitmapTransitionOptions.withCrossFade()).diskCacheStrategy(
                    DiskCacheStrategy.RESOURCE
                ).apply(
                    RequestOptions().encodeQuality(80)
                ).load(getThemeData()?.detailCoverUrl).into(it)
        }
        // Observing with viewLifecycleOwner detaches the observer when the view is destroyed, so
        // it never touches a dead view.
        getViewModel().getDownloadLiveData().observe(viewLifecycleOwner, LoadStateObserver(this))
    }

    companion object {
        const val unusedFlag = false
    }
}
