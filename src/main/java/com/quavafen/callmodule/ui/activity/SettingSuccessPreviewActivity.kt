/*
 * Shows a post-setting preview screen. initView reads a ThemeData and a source string from the
 * launching intent and logs a tracking event with that source. When theme data is present, it adds
 * a VideoPlayerView under a loading view, which hides once the player reports load complete. The
 * player follows the lifecycle: the first onResume starts it with the theme, later resumes call
 * onResume, onPause pauses it and onDestroy releases it. The close and confirm buttons each log an
 * event with the same source and then finish with RESULT_OK.
 */
package com.quavafen.callmodule.ui.activity

import android.os.Build
import android.view.LayoutInflater
import com.blankj.utilcode.util.AppUtils
import com.quavafen.callmodule.data.model.ThemeData
import com.quavafen.callmodule.databinding.ActivitySettingSuccessPreviewBinding
import com.quavafen.callmodule.ui.media.VideoPlayerView
import com.quavafen.callshow.StringDecoder
import com.obraren.tool.base.activity.AbstractActivity
import com.obraren.tool.utils.SystemUtils
import unnamed.EventTracker

class SettingSuccessPreviewActivity : AbstractActivity<ActivitySettingSuccessPreviewBinding>() {

    /**
     * Set to false on the first onResume, so start(theme) runs at most once and later resumes call
     * the player's own onResume.
     */
    private var isFirst: Boolean = true
    private var currentThemeData: ThemeData? = null
    /**
     * Stays null when no theme data arrived, which is why every player call uses a safe call.
     */
    private var playerView: VideoPlayerView? = null
    private var fromSource: String = ""

    companion object {
        @JvmField
        val PARAMS_CURRENT_THEME_DATA = StringDecoder.decrypt("")
        @JvmField
        val PARAMS_FROM_SOURCE = StringDecoder.decrypt("")
    }

    override fun initData() {
    }


    override fun initView() {

        SystemUtils.setStatusBarStyle(this, false)
        currentThemeData = intent.getParcelableExtra(PARAMS_CURRENT_THEME_DATA)
        // A missing extra becomes an empty string, and this value is passed to every tracking
        // event on this screen.
        fromSource = intent.getStringExtra(PARAMS_FROM_SOURCE) ?: ""
        EventTracker.trackEvent(StringDecoder.decrypt(""), fromSource, StringDecoder.decrypt(""))
        binding.tvAppName.text = AppUtils.getAppName()
        // If there is no theme data, no player or loading view is set up, but the app name and
        // both buttons still work.
        if (currentThemeData != null) {
            binding.loadingView.show(StringDecoder.decrypt(""))
            playerView = VideoPlayerView(this)
            binding.videoContainer.addView(playerView)
            playerView?.setLoadCompleteListener {
                binding.loadingView.hide()
            }
        }
        binding.closeView.setOnClickListener {
            EventTracker.trackEvent(StringDecoder.decrypt(""), fromSource, StringDecoder.decrypt(""))
            closeActivity()
        }

        binding.confirmView.setOnClickListener {
            EventTracker.trackEvent(StringDecoder.decrypt(""), fromSource, StringDecoder.decrypt(""))
            closeActivity()
        }
    }

    /**
     * The result carries no data intent, so the caller only learns that the screen was dismissed
     * through one of the buttons.
     */
    private fun closeActivity() {
        setResult(RESULT_OK, null)
        finish()
        if (Build.BRAND == "" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
    }

    //屏蔽返回键
    override fun onBackPressed() {
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }

    override fun getBinding(inflater: LayoutInflater): ActivitySettingSuccessPreviewBinding {
        val viewBinding = ActivitySettingSuccessPreviewBinding.inflate(inflater)
        for (i in 0 until 10) {
        }
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
        return viewBinding
    }

    override fun onResume() {
        super.onResume()
        // Playback cannot start in initView, so the first resume starts it with the theme.
        // currentThemeData and playerView are either both set or both null.
        if (isFirst) {
            isFirst = false
            currentThemeData?.let {
                playerView?.start(it)
            }
        } else {
            playerView?.onResume()
        }
        if (Build.BRAND == "" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
    }

    override fun onPause() {
        super.onPause()
        // Pauses on every onPause; the matching resume happens in the else branch of onResume.
        playerView?.pause()
        if (Math.floorDiv(12, 10) < 0) {
            println("no, I am going to eat launch")
        }
    }

    override fun onDestroy() {
        // Releases the player before super.onDestroy, while the view hierarchy still holds it.
        playerView?.release()
        super.onDestroy()
        for (i in 0 until 10) {
        }
    }
}
