/*
 * Runs a full-screen first-run guide that plays a theme video and then applies that theme as the
 * call show, with ads shown around each step. initData starts the view model loading a banner ad,
 * the theme data and A/B list 392. It also observes the theme LiveData, which feeds playTheme, and
 * the call-show LiveData, which feeds settingResult. The router-injected countDownEnabled and
 * fromGuide flags, together with hasValidSetting from the A/B callback, decide whether a countdown
 * drives the guide animation or an action button waits for a tap. onResume may post to the same
 * call-show LiveData through checkRingtone, so settingResult can be triggered from either side.
 */
package com.quavafen.callmodule.guide.setting

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.viewbinding.ViewBinding
import callshow.common.function.ab.CommonABTestManager
import callshow.common.function.permission.notification.ViewHelper
import callshow.common.util.videoringtone.VideoRingtoneHelper
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.RomUtils
import com.blankj.utilcode.util.ToastUtils
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.quavafen.callmodule.R
import com.quavafen.callmodule.data.model.ThemeData
import com.quavafen.callmodule.databinding.ActivityNewUserSettingBinding
import com.quavafen.callmodule.guide.GuideManager
import com.quavafen.callmodule.guide.SettingCallShowManager
import com.quavafen.callmodule.ui.activity.SettingSuccessPreviewActivity
import com.quavafen.callmodule.ui.media.VideoPlayerView
import com.quavafen.callmodule.util.MmkvFlags
import com.quavafen.callmodule.util.SystemUtil
import com.quavafen.callshow.StringDecoder
import com.obraren.tool.base.activity.AbstractActivity
import com.obraren.tool.core.bus.BusHelper
import unnamed.ChannelHelper
import unnamed.CurrentStepHandle
import unnamed.EventTracker
import unnamed.AdManager
import unnamed.VideoDownloader

/**
 * 首次引导设置页面
 */
@Route(path = "/guide/NewUserSettingActivity")
class NewUserSettingActivity : AbstractActivity<ViewBinding>(), View.OnClickListener {
    /**
     * 主题数据
     */
    private var themeData: ThemeData? = null
    /**
     * Activity-scoped view model; its call-show LiveData is observed in initData and also written
     * by checkRingtone.
     */
    private val viewModel: NewUserSettingViewModel by viewModels()

    /**
     * 启动设置成功预览页面
     */
    private var resultLauncher: ActivityResultLauncher<Intent>? = null

    /**
     * 视频播放器
     */
    private var videoPlayerView: VideoPlayerView? = null

    /**
     * 是否启用倒计时
     */
    @JvmField
    @Autowired
    var countDownEnabled = true

    /**
     * AB测试结果是否有效
     */
    private var hasValidSetting = true

    /**
     * 当前铃声地址
     */
    private var currentRingtone = ""

    /**
     * Injected by the router; when true, initView shows the action button at once, and
     * getCountDownText picks its tracking text from it.
     */
    @JvmField
    @Autowired
    var fromGuide = false

    /**
     * Every later use casts binding back to ActivityNewUserSettingBinding, which holds because
     * this is the binding created here.
     */
    override fun getBinding(inflater: LayoutInflater): ViewBinding {
        return ActivityNewUserSettingBinding.inflate(inflater)
    }

    override fun initData() {
        viewModel.setOldUser(countDownEnabled)
        val binding = binding as ActivityNewUserSettingBinding
        viewModel.loadBannerAd(binding.adContainer)
        viewModel.getSingleData()
        // The A/B result arrives through this callback, and onAbTestResult then chooses between
        // starting the countdown and showing the action button.
        CommonABTestManager.loadAbList(392) { s: Int, code: String ->
            onAbTestResult(
                s,
                code
            )
        }
        // Each theme emission runs playTheme, which adds a new player view to the container, so
        // repeated emissions stack players.
        viewModel.themeDataLiveData.observe(this, ::playTheme)
        viewModel.getCallShowLiveData().observe(this, ::settingResult)
    }

    override fun initView() {
        // Countdown mode reports fixed text; otherwise the text depends on fromGuide through
        // getCountDownText.
        val str = if (countDownEnabled) StringDecoder.decode("") else getCountDownText()
        EventTracker.onNewUserGuidePageShow(str, null, getGuideText())
        val window = window
        window.decorView.setPadding(0, 0, 0, 0)
        val layoutParams = window.attributes
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT
        // The Activity Result API requires registering before the activity is started;
        // settingResult later launches the preview page through this launcher.
        resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result -> activityResult(result) }
        GuideManager.setCinemaGuide(false)
        val binding = binding as ActivityNewUserSettingBinding
        binding.tipView.setTip(StringDecoder.decode(""))
        binding.startButton.setOnClickListener(this)
        binding.cancelView.setOnClickListener(this)
        val stringBuilder = SpannableString(StringDecoder.decode(""))
        // Colours characters 0 to 4 of the rule text, so setSpan throws if the decoded text is
        // shorter than five characters.
        stringBuilder.setSpan(ForegroundColorSpan(Color.parseColor(StringDecoder.decode(""))), 0, 5, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        binding.ruleText.text = stringBuilder
        if (countDownEnabled) {
            GuideManager.setCinemaGuide(false)
        }
        checkActionButton()
        // The bottom text and both icons are shown only for the matching channel, but only the
        // left icon gets a click handler.
        if (StringDecoder.decode("") == ChannelHelper.getChannelName(this)) {
            ViewHelper.show(binding.bottomText)
            ViewHelper.show(binding.leftIcon)
            ViewHelper.show(binding.rightIcon)
            binding.leftIcon.setOnClickListener(this)
        }
    }

    /**
     * 检查当前的按钮的问题
     */
    private fun checkActionButton() {
        if (fromGuide) {
            showActionButton()
        }
    }

    /**
     * 获取事件追踪使用的文案
     */
    private fun getCountDownText(): String {
        // Tracking text for the non-countdown path, chosen by fromGuide.
        return StringDecoder.decode(if (fromGuide) "" else "")
    }

    /**
     * 获取事件追踪文本
     */
    private fun getGuideText(): String {
        // Reads the cinema-guide flag at call time, so the result follows whatever setCinemaGuide
        // last stored.
        return StringDecoder.decode(if (GuideManager.getCinemaGuide()) "" else "")
    }

    /**
     * 播放主题
     */
    private fun playTheme(themeData: ThemeData) {
        // Kept so settingResult can pass it to the preview page.
        this.themeData = themeData
        videoPlayerView = VideoPlayerView(this)
        val binding = binding as ActivityNewUserSettingBinding
        binding.videoContainer.addView(videoPlayerView)
        // Tells the tip view that loading finished once the player reports it.
        videoPlayerView?.setLoadCompleteListener {
            binding.tipView.onLoadComplete()
        }
        videoPlayerView?.start(themeData)
    }

    /**
     * AB测试结果回调
     */
    private fun onAbTestResult(s: Int, code: String) {
        // A code equal to the decoded sentinel marks the A/B result as invalid, which later
        // affects showActionButton and onButtonClick.
        hasValidSetting = code != StringDecoder.decode("")
        val binding = binding as ActivityNewUserSettingBinding
        // Three cases: countdown with a valid result ticks the text and ends in the guide
        // animation; countdown with an invalid result sets fixed text and shows the button below;
        // no countdown only sets fixed text.
        if (countDownEnabled && hasValidSetting) {
            //开始倒计时
            viewModel.startCountDown(this, getGuideText(), {
                binding.countDownText.text = StringDecoder.decode("") + it + StringDecoder.decode("")
            }, {
                showGuideAnimation()
            })
        } else if (countDownEnabled) {
            binding.countDownText.text = StringDecoder.decode("")
        } else {
            binding.countDownText.text = StringDecoder.decode("")
        }
        // For countdown with an invalid result, showActionButton also pulses the start button,
        // because hasValidSetting is false.
        if (countDownEnabled && !hasValidSetting){
            showActionButton()
        }
    }

    /**
     * 按钮点击
     */
    @SensorsDataInstrumented
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.start_button -> {
                // In countdown mode both start and cancel only cancel the view model's loading and
                // return; otherwise start runs the guide animation and requests a reward ad.
                if (countDownEnabled) {
                    EventTracker.onNewUserSkipPointClick(StringDecoder.decode(""), StringDecoder.decode(""), null, getGuideText())
                } else {
                    EventTracker.onNewUserSkipPointClick(getCountDownText(), StringDecoder.decode(""), null, getGuideText())
                }
                if (countDownEnabled) {
                    viewModel.cancelLoading()
                    return
                }
                showGuideAnimation()
                viewModel.loadRewardAd(this)
            }

            R.id.cancel_view -> {
                if (countDownEnabled) {
                    EventTracker.onNewUserSkipPointClick(StringDecoder.decode(""), StringDecoder.decode(""), null, getGuideText())
                } else {
                    EventTracker.onNewUserSkipPointClick(getCountDownText(), StringDecoder.decode(""), null, getGuideText())
                }
                if (countDownEnabled) {
                    viewModel.cancelLoading()
                    return
                }
                // Outside countdown mode, cancel posts a bus event and closes the page.
                BusHelper.post(StringDecoder.decode(""), "")
                finish()
            }

            R.id.left_icon -> {
                if (countDownEnabled) {
                    // Countdown mode hands exit to the view model instead of finishing here.
                    viewModel.exitGuide(this)
                    return
                }
                BusHelper.post(StringDecoder.decode(""), "")
                finish()
            }
        }
    }

    /**
     * 显示本次设置按钮
     */
    private fun showActionButton() {
        // The pulse runs unless countdown mode has a valid result, so a fromGuide launch with a
        // valid countdown shows the button without it.
        if (!countDownEnabled || !hasValidSetting) {
            val animation = AnimationUtils.loadAnimation(this, R.anim.new_user_setting_btn_scale)
            animation.repeatCount = Animation.INFINITE
            animation.interpolator = AccelerateDecelerateInterpolator()
            animation.repeatMode = Animation.REVERSE
            (binding as ActivityNewUserSettingBinding).startButton.startAnimation(animation)
        }
        val binding = binding as ActivityNewUserSettingBinding
        // Taps on this view go to onButtonClick, not to onClick.
        binding.actionButtonView.setOnClickListener(this::onButtonClick)
        ViewHelper.show(binding.actionButtonView)
    }

    /**
     * 显示引导动画
     */
    private fun showGuideAnimation() {
        val binding = binding as ActivityNewUserSettingBinding
        // Hides the content and pauses the video so the Lottie overlay is the only thing playing.
        ViewHelper.hide(binding.containerLayout)
        videoPlayerView?.pause()
        binding.lottieView.apply {
            imageAssetsFolder = StringDecoder.decode("")
            setAnimation(StringDecoder.decode(""))
            // A value of -1 loops the animation until settingResult cancels it.
            repeatCount = -1
            visibility = View.VISIBLE
        }
        binding.bottomButton.visibility = View.VISIBLE
        // 拦截动画期间的点击
        binding.bottomButton.setOnClickListener { }
        binding.lottieView.playAnimation()
    }

    /**
     * 按钮点击
     */
    @SensorsDataInstrumented
    private fun onButtonClick(view: View) {
        // Taps are ignored until SettingCallShowManager has a current theme, and the button stays
        // visible meanwhile.
        if (!SettingCallShowManager.hasCurrentTheme()) {
            return
        }
        if (countDownEnabled && !hasValidSetting) {
            EventTracker.onNewUserSkipPointClick(StringDecoder.decode(""), StringDecoder.decode(""), null, getGuideText())
        } else {
            EventTracker.onNewUserSkipPointClick(getCountDownText(), StringDecoder.decode(""), null, getGuideText())
        }
        val binding = binding as ActivityNewUserSettingBinding
        ViewHelper.hide(binding.actionButtonView)
        showGuideAnimation()
        viewModel.loadRewardAd(this)
    }

    /**
     * 处理Result处理结果
     */
    private fun activityResult(result: ActivityResult) {
        // Only an OK result from the preview page triggers the interstitial ad.
        if (result.resultCode == RESULT_OK) {
            viewModel.loadInterstitialAd(this)
        }
    }

    /**
     * 设置结果
     */
    private fun settingResult(success: Boolean) {
        // Flags the ad scene callback, if one exists, before the result is handled.
        AdManager.getInstance().getSceneCallback()?.setBackFromPage(true)
        val binding = binding as ActivityNewUserSettingBinding
        // Stops and hides the guide animation only if it is still showing.
        if (binding.lottieView.visibility == View.VISIBLE) {
            binding.lottieView.cancelAnimation()
            binding.bottomButton.visibility = View.GONE
            binding.lottieView.visibility = View.GONE
        }
        binding.titleView.setTitle(StringDecoder.decode(""))
        if (success) {
            val s = StringDecoder.decode("")
            EventTracker.onNewUserSettingResult(s, SettingCallShowManager.currentTheme.title, StringDecoder.decode(""), StringDecoder.decode(""))
            // When the ringtone is enabled, the title is stored, and the video is downloaded only
            // if setting the system ringtone succeeds.
            if (SettingCallShowManager.getRingtoneEnabled()) {
                MmkvFlags.putString(StringDecoder.decode(""), SettingCallShowManager.currentTheme.title)
                if (SystemUtil.setSystemRingtone(this, SettingCallShowManager.currentTheme.ringtone)) {
                    VideoDownloader.download(SettingCallShowManager.currentTheme.videoUrl)
                }
            }
            CurrentStepHandle.report(10739, StringDecoder.decode(""))
            val intent = Intent(this, SettingSuccessPreviewActivity::class.java)
            intent.putExtra(StringDecoder.decode(""), themeData)
            intent.putExtra(StringDecoder.decode(""), StringDecoder.decode(""))
            // The call is skipped if initView has not registered the launcher.
            resultLauncher?.launch(intent)
        } else {
            if (SettingCallShowManager.hasCurrentTheme()) {
                EventTracker.onNewUserSettingResult(StringDecoder.decode(""), SettingCallShowManager.currentTheme.title, StringDecoder.decode(""), StringDecoder.decode(""))
            } else {
                EventTracker.onNewUserSettingResult(StringDecoder.decode(""), "", StringDecoder.decode(""), StringDecoder.decode(""))
            }

            // On failure, a result event is still tracked, with an empty title if no theme exists,
            // then a full-screen ad and a toast follow.
            viewModel.loadFullScreenAd(this)
            ToastUtils.showLong(StringDecoder.decode(""))
        }
        // Restores the ringtone flag after every result, undoing the false that checkRingtone sets
        // before it posts success.
        SettingCallShowManager.setRingtoneEnabled(true)
    }

    /**
     * Releases the player before the activity's own teardown.
     */
    override fun onDestroy() {
        videoPlayerView?.release()
        super.onDestroy()
    }

    companion object {
        /**
         * Companion state, so it is shared by every instance; setNeedCheckRingtone turns it on and
         * onResume turns it off after reading it.
         */
        private var needCheckRingtone = false
        const val defaultCode = 0

        /**
         * 设置是否需要检查铃声是否需要重新设置
         */
        fun setNeedCheckRingtone(needCheck: Boolean) {
            needCheckRingtone = needCheck
        }
    }

    /**
     * 不允许用户点击返回按钮
     */
    override fun onBackPressed() {

    }

    override fun onResume() {
        super.onResume()
        // The flag is cleared before the query, so one arming triggers at most one check, even
        // when the query throws.
        if (needCheckRingtone && RomUtils.isXiaomi() && VideoRingtoneHelper.isSupported(this)) {
            needCheckRingtone = false
            try {
                // A null cursor is reported to checkRingtone as a failure with no ringtone.
                val cursor = contentResolver.query(
                    Uri.parse("content://com.android.thememanager.incall"),
                    null,
                    null,
                    null,
                    null
                )
                if (cursor == null) {
                    checkRingtone(false, null)
                } else {
                    cursor.use {
                        var ringtone = ""
                        // The loop keeps the path from the last row; an empty cursor leaves it as
                        // "". If the path column is missing, getColumnIndex returns -1 and
                        // getString throws, which the catch below handles.
                        if (it.moveToFirst()) {
                            do {
                                val index = it.getColumnIndex("path")
                                ringtone = it.getString(index)
                            } while (it.moveToNext())
                        }
                        checkRingtone(true, ringtone)
                    }
                }
            } catch (e: Exception) {
                // Any query error is treated like a null cursor.
                e.printStackTrace()
                checkRingtone(false, null)
            }
        }
    }

    private fun checkRingtone(success: Boolean, ringtone: String?) {
        // A null ringtone always posts failure and returns before the downloading flag is cleared.
        if (ringtone == null) {
            viewModel.getCallShowLiveData().postValue(false)
            return
        }
        // The first non-empty read only records a baseline and posts failure. For example, reading
        // "a" then "b" posts false, then true; reading "" keeps the baseline empty, so the next
        // read is treated as first again.
        if (currentRingtone.isEmpty()) {
            viewModel.getCallShowLiveData().postValue(false)
            currentRingtone = ringtone
        } else if (currentRingtone != ringtone) {
            // 当前存在已经进行的设置
            SettingCallShowManager.saveCurrentTheme()
            // Disabled because the ringtone has already changed, so settingResult skips setting
            // the system ringtone before it re-enables the flag.
            SettingCallShowManager.setRingtoneEnabled(false)
            viewModel.getCallShowLiveData().postValue(true)
            currentRingtone = ringtone
        } else {
            // When the ringtone is unchanged, failure is posted only while a download is flagged.
            if (SettingCallShowManager.isDownloading()) {
                viewModel.getCallShowLiveData().postValue(false)
            }
        }
        // Every non-null check ends by clearing the downloading flag.
        SettingCallShowManager.setDownloading(false)
    }
}
