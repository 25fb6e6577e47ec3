/*
 * Shows one theme's cover image with a video player over it, and changes its framing depending on
 * whether the page is active. initView builds the player, wires its listeners and loads the cover
 * bitmap. The first onResume shows a loading indicator, adds the player to the layout and starts
 * the theme video. Later resumes only resume playback. When loading completes, the cover animation
 * starts and the indicator hides. onPause pauses the player and applies the unselected style,
 * onResume applies the selected style, and onDestroy releases the player.
 */
package com.quavafen.callmodule.guide.video

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.viewbinding.ViewBinding

import callshow.common.function.permission.notification.LottieAnimationPlayer
import callshow.common.util.ImagePlaceholders

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.quavafen.callmodule.R
import com.quavafen.callmodule.data.model.ThemeData
import com.quavafen.callmodule.databinding.FragmentNewUserVideoBinding
import com.quavafen.callmodule.ui.media.VideoPlayerView
import com.quavafen.callshow.StringDecoder
import com.obraren.tool.base.fragment.AbstractFragment
import com.obraren.tool.core.bus.LiveDataBus

/**
 * 新用户指引视频Fragment
 */
class NewUserVideoFragment : AbstractFragment<ViewBinding>() {

    /**
     * The value is read from the fragment arguments with no thread-safety lock, so it is meant for
     * main-thread access. The first read throws NullPointerException when the argument is absent.
     */
    private val themeDataLazy: Lazy<ThemeData> = lazy(LazyThreadSafetyMode.NONE) {
        arguments?.get(StringDecoder.decode("")) as ThemeData?
            ?: throw NullPointerException(StringDecoder.decode(""))
    }

    private val themeData: ThemeData?
        get() = themeDataLazy.value

    /**
     * The player is created in initView but stays detached from the view tree until the first
     * onResume adds it. It is released in onDestroy.
     */
    private var videoPlayerView: VideoPlayerView? = null
    /**
     * Marks the first onResume, which starts playback, apart from later ones, which only resume
     * the player.
     */
    private var isFirstResume = true

    override fun getBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        return FragmentNewUserVideoBinding.inflate(inflater)
    }

    override fun initView() {
        // 创建视频播放器
        videoPlayerView = VideoPlayerView(requireContext())
        
        // 设置加载完成监听
        videoPlayerView!!.setLoadCompleteListener {
            // Runs once the player reports that loading is complete. It posts a bus event, starts
            // the animation on the cover view and hides the loading indicator shown in the first
            // onResume.
            LiveDataBus.post(StringDecoder.decode(""), "")
            (binding as FragmentNewUserVideoBinding).theme.let { themeView ->
                LottieAnimationPlayer.startAnimation(themeView)
            }
            (binding as FragmentNewUserVideoBinding).loadingView.hideLoading()
        }
        
        // 添加播放状态监听
        videoPlayerView!!.addOnVideoStateListener(object : VideoPlayerView.OnVideoStateListener {
            // Pausing by the user stops the cover animation, and onUserResume starts it again, so
            // the animation follows playback.
            override fun onUserPause() {
                StringDecoder.decode("")
                StringDecoder.decode("")
                (binding as FragmentNewUserVideoBinding).theme.let { themeView ->
                    LottieAnimationPlayer.stopAnimation(themeView)
                }
            }
            
            override fun onUserResume() {
                StringDecoder.decode("")
                StringDecoder.decode("")
                (binding as FragmentNewUserVideoBinding).theme.let { themeView ->
                    LottieAnimationPlayer.startAnimation(themeView)
                }
            }
            
            override fun onBufferingEnd(position: Int) {
                // 缓冲结束
            }
            
            override fun onBufferingStart(position: Int) {
                // 缓冲开始
            }
            
            override fun onRenderingStart(position: Int) {
                // 视频开始渲染
            }
        })
        
        // Sizes the cover bitmap to the cover view's current width and height, with a placeholder
        // and a cross-fade, and caches the transformed resource on disk.
        val requestOptions = RequestOptions()
        requestOptions.encodeQuality(80)
        Glide.with(this)
                .asBitmap()
                .placeholder(ImagePlaceholders.defaultPlaceholder())
                .override(
                    (binding as FragmentNewUserVideoBinding).theme.width,
                    (binding as FragmentNewUserVideoBinding).theme.height
                )
                .transition(BitmapTransitionOptions.withCrossFade())
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .apply(requestOptions)
                .load(themeData?.detailCoverUrl)
                .into((binding as FragmentNewUserVideoBinding).theme)
    }

    override fun initData() {
    }

    override fun onPause() {
        super.onPause()
        // Pausing also applies the unselected background with 2dp padding, and onResume applies
        // the selected look with 4dp, so the framing shows which page is active.
        videoPlayerView?.pause()
        (binding as FragmentNewUserVideoBinding).root.setBackgroundResource(R.drawable.bg_new_user_video_item_unselect)
        val dimensionPixelOffset = resources.getDimensionPixelOffset(R.dimen.base_dp_2)
        (binding as FragmentNewUserVideoBinding).root.setPadding(dimensionPixelOffset, dimensionPixelOffset, dimensionPixelOffset, dimensionPixelOffset)
    }

    override fun onResume() {
        super.onResume()

        themeData?.let {
            if (isFirstResume) {
                isFirstResume = false
                (binding as FragmentNewUserVideoBinding).loadingView.showLoading(
                        StringDecoder.decode("")
                )
                
                // 添加视频播放器
                (binding as FragmentNewUserVideoBinding).storageGranted.addView(videoPlayerView)
                
                // 开始播放
                videoPlayerView?.start(it)
            } else {
                // Later resumes post the bus event and resume the existing player instead of
                // restarting it.
                LiveDataBus.post(StringDecoder.decode(""), "")
                videoPlayerView?.onResume()
            }
        }
        
        (binding as FragmentNewUserVideoBinding).root.setBackgroundResource(R.drawable.bg_new_user_video_item_select)
        val dimensionPixelOffset = resources.getDimensionPixelOffset(R.dimen.base_dp_4)
        (binding as FragmentNewUserVideoBinding).root.setPadding(dimensionPixelOffset, dimensionPixelOffset, dimensionPixelOffset, dimensionPixelOffset)
    }
    
    override fun onDestroy() {
        // Frees the player before the base class teardown runs.
        videoPlayerView?.release()
        super.onDestroy()
    }
}
