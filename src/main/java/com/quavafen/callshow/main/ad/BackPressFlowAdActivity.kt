package com.quavafen.callshow.main.ad

import android.view.Gravity
import android.view.LayoutInflater
import android.view.WindowManager
import androidx.activity.viewModels
import androidx.viewbinding.ViewBinding
import com.quavafen.callshow.StringDecoder
import com.quavafen.callshow.databinding.ActivityBackPressFlowAdBinding
import com.obraren.tool.base.activity.AbstractActivity
import com.obraren.tool.core.bus.LiveDataBus
import com.obraren.tool.utils.SystemUtils

class BackPressFlowAdActivity : AbstractActivity<ViewBinding>() {

    private val viewModel: BackPressAdViewModel by viewModels()

    override fun initData() {
        // Load the back press flow ad using the ViewModel
        viewModel.loadBackPressFlowAd(this, (binding as ActivityBackPressFlowAdBinding).adContainer) {
            // Finish the activity if no ad is shown in time or the ad fails
            finish()
        }

        // Observe the finish event from the LiveDataBus and finish the activity when the event is triggered
        LiveDataBus.observe(StringDecoder.decode(""), this, FinishObserver(this))
    }


    /**
     * 设置外层布局的宽与高
     *
     */
    override fun initView() {
        // Set the status bar style
        SystemUtils.setStatusBarStyle(this, false)

        // Adjust the window attributes
        window.attributes = window.attributes.apply {
            width = WindowManager.LayoutParams.MATCH_PARENT
            height = WindowManager.LayoutParams.WRAP_CONTENT
            gravity = Gravity.TOP
        }

        // Let touches outside the window pass through to the windows behind it
        window.addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL)
    }

    override fun getBinding(inflater: LayoutInflater): ViewBinding {
        // Return the view binding for the activity_back_press_flow_ad layout
        return ActivityBackPressFlowAdBinding.inflate(inflater)
    }


}
