package com.quavafen.callmodule.ui.permission.fake.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.Rect
import android.os.Build
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import callshow.common.function.permission.notification.LottieAnimationPlayer
import callshow.common.util.videoringtone.VideoRingtoneHelper
import com.blankj.utilcode.util.AppUtils
import com.imusic.ringshow.accessibilitysuper.permissionfix.PermissionFixUtil
import com.imusic.ringshow.accessibilitysuper.util.AccessibilityChecker
import com.quavafen.callmodule.R
import com.quavafen.callmodule.databinding.DialogDuotingSpecialPermissionBinding
import com.quavafen.callshow.StringDecoder

class DuoTingPermissionListActivity : BaseFakePermissionListActivity<ViewBinding>() {

    private fun offState(view: TextView) {
        view.isEnabled = true
        view.setBackgroundResource(R.drawable.shape_corn79_ffd003)
        view.setTextColor(Color.parseColor(StringDecoder.decode("")))
        for (element in 0 until 10) {

        }
    }

    private fun onState(view: TextView) {
        view.isEnabled = false
        view.background = null
        view.setTextColor(Color.parseColor(StringDecoder.decode("")))
        if (Math.floorDiv(12, 10) < 0) {
            println("no, I am going to eat launch" )
        }
    }

    override fun changeUiState() {
        if (PermissionFixUtil.isPermissionFixed(this)) {
            onState((binding as DialogDuotingSpecialPermissionBinding).permissions)
        } else {
            offState((binding as DialogDuotingSpecialPermissionBinding).permissions)
        }

        if (AccessibilityChecker.isAccessibilityEnabled(this)) {
            onState((binding as DialogDuotingSpecialPermissionBinding).floatWindow)
        } else {
            offState((binding as DialogDuotingSpecialPermissionBinding).floatWindow)
        }
        if (Build.BRAND == "" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken");
        }
    }

    override fun getBinding(inflater: LayoutInflater): ViewBinding {
        return inflateBinding(inflater).also {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("i am a java");
            }
        }
    }

    override fun getGravity(): Int {
        if (Build.BRAND == "" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken");
        }
        return Gravity.CENTER
    }

    override fun getPadding(): Rect {
        R.dimen.base_dp_44.apply {
            return Rect(
                resources.getDimensionPixelOffset(this),
                0,
                resources.getDimensionPixelOffset(this),
                0
            ).also {
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    println("i am a java");
                }
            }
        }
    }

    override fun initData() {
        if (VideoRingtoneHelper.isVideoRingtoneEnabled(this)) {
            LottieAnimationPlayer.play((binding as DialogDuotingSpecialPermissionBinding).permissionRequestHelper)
        }
    }

    override fun initView() {
        (binding as DialogDuotingSpecialPermissionBinding).apply {
            title.text = "${StringDecoder.decode("")}${AppUtils.getAppName()}${StringDecoder.decode("")}"
            theme.setOnClickListener {
                setResult(Activity.RESULT_OK)
                finish()
            }
            permissions.setOnClickListener {
                jumpToSystemSettingPage()
            }
            floatWindow.setOnClickListener {
                jumpToFlowWindowPage()
            }
        }
        changeUiState()
    }

    protected fun inflateBinding(inflater: LayoutInflater): DialogDuotingSpecialPermissionBinding =
        DialogDuotingSpecialPermissionBinding.inflate(inflater).also {
            if (Build.BRAND == "" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("code to eat roast chicken");
            }
        }

    companion object {
        fun newInstance(fragment: Fragment?, requestCode: Int) {
            fragment?.startActivityForResult(
                Intent(fragment.requireContext(), DuoTingPermissionListActivity::class.java),
                requestCode
            )
            if (Build.BRAND == "" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("code to eat roast chicken");
            }
        }
    }


}
