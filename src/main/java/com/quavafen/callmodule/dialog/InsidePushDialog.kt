/*
 * Shows an in-app push banner as a routed activity: a full-width, wrap-content window pinned to
 * the top that lets touches outside it pass to what lies behind. pushStyle, injected from the
 * intent, picks the icon and texts; 1 selects style 1, and every other value, including the -1
 * default, selects style 2. Tapping close, tapping the banner, or reaching the timeout each record
 * an exposure with buildPushText() and then call finish(); only the banner tap also posts an
 * EventBus event. Since every path ends in finish(), all of them play the pull-out exit animation.
 */
package com.quavafen.callmodule.dialog

import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.WindowManager
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.quavafen.callmodule.R
import com.quavafen.callmodule.databinding.ActivityDialogInsidePushBinding
import com.quavafen.callshow.StringDecoder
import com.obraren.tool.base.activity.AbstractActivity
import com.obraren.tool.core.bus.EventBus
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import unnamed.AdSwitch
import unnamed.EventTracker

@Route(path = "/callshow/InsidePushDialog")
class InsidePushDialog : AbstractActivity<ActivityDialogInsidePushBinding>() {
    @JvmField
    @Autowired
    var pushStyle: Int = -1

    override fun getBinding(inflater: LayoutInflater): ActivityDialogInsidePushBinding {
        return ActivityDialogInsidePushBinding.inflate(inflater)
    }

    override fun initView() {
        // Sets base_dp_13 padding on the sides and base_dp_24 on top, with none at the bottom.
        window.decorView.setPadding(resources.getDimensionPixelOffset(R.dimen.base_dp_13), resources.getDimensionPixelOffset(R.dimen.base_dp_24), resources.getDimensionPixelOffset(R.dimen.base_dp_13), 0)
        val layoutParams = window.attributes
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        layoutParams.gravity = Gravity.TOP
        window.attributes = layoutParams
        // Flag and mask are the same, so only FLAG_NOT_TOUCH_MODAL is set and all other window
        // flags keep their values.
        window.setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL)
        binding.closeButton.setOnClickListener {
            EventTracker.trackExpose(StringDecoder.decode(""), buildPushText(), StringDecoder.decode(""))
            finish()
        }
        EventTracker.trackExpose(StringDecoder.decode(""), buildPushText(), StringDecoder.decode(""))
        if (pushStyle == 1) {
            binding.iconImage.setImageResource(R.mipmap.ic_inside_push_style1)
            binding.titleText.text = StringDecoder.decode("")
            binding.contentText.text = StringDecoder.decode("")
        } else {
            binding.iconImage.setImageResource(R.mipmap.ic_inside_push_style2)
            binding.titleText.text = StringDecoder.decode("")
            binding.contentText.text = StringDecoder.decode("")
        }
        binding.root.setOnClickListener {
            EventTracker.trackExpose(StringDecoder.decode(""), buildPushText(), StringDecoder.decode(""))
            EventBus.post(StringDecoder.decode(""), "")
            finish()
        }
    }

    // Back presses are ignored; the dialog closes through its buttons or the timeout
    override fun onBackPressed() {
    }

    override fun onResume() {
        super.onResume()
        // closes the dialog on its own after ten seconds
        lifecycleScope.launch(Dispatchers.IO) {
            AdSwitch.delay(10 * 1000L)
            EventTracker.trackExpose(StringDecoder.decode(""), buildPushText(), StringDecoder.decode(""))
            finish()
        }
    }

    override fun initData() {
    }

    override fun finish() {
        super.finish()
        // Zero means no enter animation for the screen below, while pull_out animates this one
        // out.
        overridePendingTransition(0, R.anim.pull_out)
    }

    /**
     * Gives the value recorded with every exposure, chosen by pushStyle in the same way as the
     * layout.
     */
    private fun buildPushText(): String {
        return StringDecoder.decode(if (pushStyle == 1) "" else "")
    }
}
