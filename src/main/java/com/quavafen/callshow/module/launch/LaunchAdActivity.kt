package com.quavafen.callshow.module.launch

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.escalate.enmity.R
import com.quavafen.callshow.view.StartupView

/**
 * 热启动开屏页：应用从后台回到前台（超过 10 秒）时盖在当前页面上展示开屏广告，
 * 广告结束（或没有广告）后关闭，回到原页面。
 */
class LaunchAdActivity : AppCompatActivity(), StartupView.FinishCallback {

    private var startupView: StartupView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.kuvv)
        findViewById<View>(R.id.tv_start_loading)?.visibility = View.GONE
        findViewById<View>(R.id.launch_process)?.visibility = View.GONE
        startupView = findViewById(R.id.launch_layout_star)
        startupView?.setFinishCallback(this)
        startupView?.loadAd()
        startupView?.showAdIfReady()
    }

    override fun onFinish() {
        if (!isFinishing) {
            finish()
            overridePendingTransition(0, 0)
        }
    }

    override fun show() {
    }

    override fun onBackPressed() {
        // 开屏广告期间不响应返回键
    }
}
