/*
 * Shows a full-window unlock page for new users, with a countdown and a choice to unlock through a
 * reward ad or cancel. initView records a tracking event, clears the dialog-guide flag and routes
 * both buttons to this activity's onClick. initData subscribes to the view model's loading and
 * unlocked LiveData and starts the countdown. The countdown's tick callback rewrites the countdown
 * label, and its end callback reveals the ad container and sets a new title.
 */
package com.quavafen.callmodule.guide.unlock

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import com.alibaba.android.arouter.facade.annotation.Route
import com.quavafen.base.ext.show
import com.quavafen.callmodule.R
import com.quavafen.callmodule.databinding.ActivityNewUserUnlockBinding
import com.quavafen.callmodule.guide.GuideManager
import com.quavafen.callshow.StringDecoder
import com.obraren.tool.base.activity.AbstractActivity
import unnamed.EventTracker

@Route(path = "/guide/NewUserUnlockActivity")
class NewUserUnlockActivity : AbstractActivity<ActivityNewUserUnlockBinding>(),
    View.OnClickListener {

    private val viewModel by viewModels<NewUserUnlockViewModel>()

    override fun initView() {
        EventTracker.track(StringDecoder.decode(""))
        GuideManager.setDialogGuide(false)

        // 设置窗口全屏，不受系统边框影响
        window.decorView.setPadding(0, 0, 0, 0)
        window.attributes.apply {
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = ViewGroup.LayoutParams.MATCH_PARENT
        }

        // 绑定点击事件
        binding.tvCountDown.setOnClickListener(this)
        binding.tvCancel.setOnClickListener(this)
    }

    override fun getBinding(inflater: LayoutInflater): ActivityNewUserUnlockBinding =
        ActivityNewUserUnlockBinding.inflate(inflater)

    override fun initData() {
        // 观察loading状态
        viewModel.loading.observe(this, NewUserUnlockObserver.INSTANCE)

        // 观察解锁状态
        viewModel.unlocked.observe(this, UnlockStateObserver(this))

        // 启动倒计时
        viewModel.startCountDown(tick = { count ->
            StringDecoder.decode("") + count
            binding.tvCountDown.text = StringBuilder().apply {
                // The label is rebuilt on every tick as a decoded prefix, then the current count,
                // then a decoded suffix.
                append(StringDecoder.decode(""))
                append(count)
                append(StringDecoder.decode(""))
            }.toString()
        }, end = {
            binding.adContainer.show()
            binding.tvTitle.setTitle(StringDecoder.decode(""))
            StringDecoder.decode("")
        })
    }

    companion object {
        const val defaultCount = 0
    }

    override fun onClick(v: View?) {
        v?.let {
            when (it.id) {
                // The countdown label doubles as the unlock button: it stops the countdown, then
                // asks the view model to load a reward ad.
                R.id.tv_count_down -> {
                    EventTracker.trackWithParam(StringDecoder.decode(""),
                        StringDecoder.decode(""))
                    viewModel.cancelCountDown()
                    viewModel.loadRewardAd()
                }

                // Cancel logs its event, stops the countdown and closes the page without loading
                // any ad.
                R.id.tv_cancel -> {
                    EventTracker.trackWithParam(StringDecoder.decode(""),
                        StringDecoder.decode(""))
                    viewModel.cancelCountDown()
                    finish()
                }
            }
        }
    }

    // 屏蔽返回键
    override fun onBackPressed() {}

}
