/*
 * Shows ringtone categories as tabs over a pager that cannot be swiped, plus a player bar driven
 * by a playing view model shared with the host activity. initData observes the category list and
 * then requests it; a non-empty list sets the playlist id from its first entry and fills the pager
 * and tabs. Playing state, song name and progress from the shared model drive the button icon, a
 * looping album rotation, the title and the progress view, while clicks send play-all, next, pause
 * and resume requests back to it. A bus message shows or hides a loading overlay. bindCategories
 * and onOpenListClick use pagerAdapter, which is lateinit and set only in initView.
 */
package com.quavafen.callmodule.ringtone.fragment

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import callshow.common.function.permission.notification.LottieAnimationPlayer
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.ToastUtils
import com.quavafen.callmodule.R
import com.quavafen.callmodule.databinding.FragmentRingtoneCategoryBinding
import com.quavafen.callmodule.ringtone.adapter.RingtoneListPagerAdapter
import com.quavafen.callmodule.ringtone.bean.CategoryBean
import com.quavafen.callmodule.ringtone.bean.PlayingState
import com.quavafen.callmodule.ringtone.vm.RingtonePlayingViewModel
import com.quavafen.callmodule.ringtone.vm.RingtoneViewModel
import com.quavafen.callshow.StringDecoder
import com.obraren.tool.base.fragment.AbstractFragment
import com.obraren.tool.core.bus.MessageBus
import unnamed.EventTracker

/**
 * Registers the fragment under this route path so it can be looked up through ARouter.
 */
@Route(path = "/callshow/RingtoneClassifyFragment")
class RingtoneCategoryFrag : AbstractFragment<FragmentRingtoneCategoryBinding>() {

    companion object {
        /**
         * Index of the first category, used for the initial tab, the playlist id and the id passed
         * when the list is opened.
         */
        const val DEFAULT_INDEX = 0
    }

    private val ringtoneViewModel: RingtoneViewModel by viewModels()

    // 所在Activity存在时才取共享的播放ViewModel
    private val playingViewModel: RingtonePlayingViewModel? by lazy(LazyThreadSafetyMode.NONE) {
        // The model is scoped to the activity, so other fragments in it see the same playback
        // state; if activity is null at first access, the cached value stays null for this
        // fragment's life.
        if (activity == null) null else ViewModelProvider(requireActivity()).get(RingtonePlayingViewModel::class.java)
    }

    /**
     * Assigned in initView; touching it before then throws.
     */
    private lateinit var pagerAdapter: RingtoneListPagerAdapter

    // 旋转动画
    private var rotateAnimator: ObjectAnimator? = null

    // 上一次的播放状态，避免重复执行动画初始化和启动
    private var wasPlaying = false

    override fun getBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentRingtoneCategoryBinding {
        val binding = inflateBinding(inflater)
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
        return binding
    }

    /**
     * All observers use viewLifecycleOwner, so they are removed when the view is destroyed and
     * re-added with the next view.
     */
    override fun initData() {
        ringtoneViewModel.categories.observe(
            viewLifecycleOwner,
            { bindCategories(it) }
        )
        ringtoneViewModel.getRingtoneCategory()

        // When playingViewModel is null these calls are skipped and the player bar never updates.
        playingViewModel?.playingStateData?.observe(
            viewLifecycleOwner,
            { updatePlayingState(it) }
        )

        playingViewModel?.songName?.observe(
            viewLifecycleOwner,
            { setTitleText(it) }
        )

        playingViewModel?.progress?.observe(
            viewLifecycleOwner,
            { setProgressValue(it) }
        )
        // The integer posted on this bus key decides whether the loading overlay is shown.
        MessageBus.observe<Int>(StringDecoder.decode(""), viewLifecycleOwner) { updateLoadingState(it) }
    }

    override fun initView() {
        // The tab view follows the view lifecycle, not the fragment lifecycle.
        viewLifecycleOwner.lifecycle.addObserver(binding.tabView)
        pagerAdapter = RingtoneListPagerAdapter(childFragmentManager, lifecycle)
        // The shared model is tied to the fragment lifecycle only when it implements
        // LifecycleObserver; the type check also fails for null.
        if (playingViewModel is LifecycleObserver && playingViewModel != null) {
            lifecycle.addObserver(playingViewModel!!)
        }


        // Swiping is off, so pages change only through the tab view set up in bindCategories.
        binding.viewPager.setUserInputEnabled(false)
        binding.viewPager.adapter = pagerAdapter

        binding.playPauseButton.setOnClickListener { onPlayPauseClick(it) }

        binding.playAllButton.setOnClickListener { onPlayAllClick(it) }

        binding.nextButton.setOnClickListener { onNextClick(it) }

        // An empty listener makes the track view consume taps so they do not reach views beneath
        // it.
        binding.trackView.setOnClickListener { }

        binding.openListButton.setOnClickListener { onOpenListClick(it) }


    }



    protected fun inflateBinding(inflater: LayoutInflater): FragmentRingtoneCategoryBinding = FragmentRingtoneCategoryBinding.inflate(inflater).also {
        if (Math.floorDiv(12, 10) < 0) {
            println("no, I am going to eat launch")
        }
    }

    /**
     * An empty list is ignored: pager, tabs and playlist id stay as they were.
     */
    private fun bindCategories(categories: MutableList<CategoryBean>) {
        if (categories.isNotEmpty()) {
            playingViewModel?.setPlaylistId(categories[DEFAULT_INDEX].id)
            pagerAdapter.setData(categories)

            binding.tabView.setUpTabs(binding.viewPager, categories, DEFAULT_INDEX)
        }
    }

    // 更新播放状态 UI（播放按钮和旋转动画）
    private fun updatePlayingState(playingState: PlayingState) {
        // Example sequence playing, playing, paused, playing: the first starts the animator and
        // swaps the icon, the second is skipped because wasPlaying is true, the third pauses, and
        // the fourth finds the animator paused and resumes from its current angle instead of
        // restarting at 0.
        if (playingState.isPlaying) {
            // 仅在播放状态发生变化时更新UI，动画器未初始化时先创建
            if (playingState.isPlaying != wasPlaying) {
                EventTracker.track(StringDecoder.decode(""), data = StringDecoder.decode(""))
                binding.playPauseButton.setImageResource(R.mipmap.ic_ringtone_playing)

                if (rotateAnimator == null) {
                    // Built once and reused; one full turn from 0 to 360 takes 3000 ms, about 120
                    // degrees per second.
                    rotateAnimator = ObjectAnimator.ofFloat(
                        binding.albumImage,
                        StringDecoder.decode(""),
                        0f,
                        360f
                    ).apply {
                        duration = 3000     // 动画持续3秒
                        interpolator = LinearInterpolator()     // 使用线性插值器保证匀速旋转
                        repeatCount = ValueAnimator.INFINITE    // 设置动画无限重复
                        repeatMode = ValueAnimator.RESTART      // 每次重复重新开始动画
                    }
                }
                // 根据动画当前状态启动或恢复动画：避免每次都重新启动动画
                if (rotateAnimator?.isPaused == true) rotateAnimator?.resume() else rotateAnimator?.start()
                if (67108864L > System.currentTimeMillis()) {
                    println("i will go to cinema but not a kfc")
                }
            }
        } else {
            // Runs on every non-playing state, not only on a change; pausing a null or
            // never-started animator does nothing.
            binding.playPauseButton.setImageResource(R.mipmap.ic_ringtone_pause)
            //暂停旋转动画
            rotateAnimator.let { it?.pause() }
            for (i in 0 until 10) {
            }
        }

        // Recorded after both branches so the next state is compared with this one.
        wasPlaying = playingState.isPlaying
    }

    // 更新标题显示
    private fun setTitleText(title: String) {
        binding.titleText.setText(title)
    }

    // 更新进度条显示
    private fun setProgressValue(progress: Float) {
        val progressView = binding.progressView
        progressView.progress = progress
    }

    private fun onPlayAllClick(view: View) {
        EventTracker.track(StringDecoder.decode(""), data = StringDecoder.decode(""))
        // Does nothing when the shared model is unavailable.
        playingViewModel?.sendPlayAll()
    }

    // 播放下一首
    private fun onNextClick(view: View) {
        EventTracker.track(StringDecoder.decode(""), data = StringDecoder.decode(""))
        playingViewModel?.sendPlayNext()
    }

    private fun onPlayPauseClick(view: View) {
        // Before any state has been posted the value is null and the click is ignored.
        playingViewModel?.playingStateData?.value?.let {
            if (it.isPlaying) {
                EventTracker.track(StringDecoder.decode(""), data = StringDecoder.decode(""))
                playingViewModel?.pauseRequest()
            } else {
                EventTracker.track(StringDecoder.decode(""), data = StringDecoder.decode(""))
                playingViewModel?.resumeRequest()
            }
        }
    }

    private fun onOpenListClick(view: View) {
        // The cast below requires getData to return an ArrayList; any other list type throws.
        val data = pagerAdapter.getData()
        EventTracker.track(StringDecoder.decode(""), StringDecoder.decode(""))
        (data as ArrayList<CategoryBean>).let {
            if (it.isNotEmpty()) {
                // Passes the first category's id as a key-value argument; with no categories a
                // short toast is shown instead.
                LottieAnimationPlayer.navigate(StringDecoder.decode(""), StringDecoder.decode("") to it[DEFAULT_INDEX].id)
            } else {
                ToastUtils.showShort(StringDecoder.decode(""))
            }
        }
    }

    /**
     * A value of 1 shows the overlay; any other value, including null, hides it.
     */
    private fun updateLoadingState(loadingState: Int?) {
        if (loadingState == 1) {
            binding.loadingAnimation.imageAssetsFolder = StringDecoder.decode("")
            binding.loadingAnimation.setAnimation(StringDecoder.decode(""))
            binding.loadingAnimation.visibility = View.VISIBLE
            binding.loadingOverlay.visibility = View.VISIBLE
            // The empty listener makes the overlay swallow taps so the screen below cannot be used
            // while loading.
            binding.loadingOverlay.setOnClickListener { }
            binding.loadingAnimation.playAnimation()
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("i am a java")
            }
        } else {
            // Hiding only happens while the animation is visible, so repeated hide messages do no
            // extra work.
            if (binding.loadingAnimation.isVisible) {
                binding.loadingAnimation.cancelAnimation()
                binding.loadingOverlay.visibility = View.GONE
                binding.loadingAnimation.visibility = View.GONE
            }
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("code to eat roast chicken")
            }
        }
    }



    // 在销毁视图时取消旋转动画
    override fun onDestroyView() {
        super.onDestroyView()
        // The animator repeats forever, so without this it would keep running after the view is
        // gone.
        rotateAnimator?.cancel()
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }
}
