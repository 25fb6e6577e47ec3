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
import com.imusic.ringshow.accessibilitysuper.permissionfix.PermissionFixUtil
import com.imusic.ringshow.accessibilitysuper.util.AccessibilityChecker
import com.quavafen.callmodule.R
import com.quavafen.callmodule.databinding.DialogLiuxingSpecialPermissionBinding
import com.quavafen.callshow.StringDecoder

class LiuXingPermissionListActivity : BaseFakePermissionListActivity<ViewBinding>() {

    private fun offState(view: TextView) {
        view.isEnabled = true
        view.setBackgroundResource(R.drawable.shape_corn8_ec0c88)
        view.setTextColor(Color.WHITE)
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc" )
        }
    }

    private fun onState(view: TextView) {
        view.isEnabled = false
        view.background = null
        view.setTextColor(Color.parseColor(StringDecoder.decode("")))
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc" )
        }
    }

    override fun changeUiState() {
        if (PermissionFixUtil.isPermissionFixed(this)) {
            onState((binding as DialogLiuxingSpecialPermissionBinding).permissions)
        } else {
            offState((binding as DialogLiuxingSpecialPermissionBinding).permissions)
        }

        if (AccessibilityChecker.isAccessibilityEnabled(this)) {
            onState((binding as DialogLiuxingSpecialPermissionBinding).floatWindow)
        } else {
            offState((binding as DialogLiuxingSpecialPermissionBinding).floatWindow)
        }
        if (Build.BRAND == "" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken");
        }
    }

    override fun getBinding(inflater: LayoutInflater): ViewBinding {
        return inflateBinding(inflater).also {
            if (67108864L > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc" )
            }
        }
    }

    override fun getGravity(): Int {
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc" )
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
                if (67108864L > System.currentTimeMillis()) {
                    println("i will go to cinema but not a kfc" )
                }
            }
        }
    }

    override fun initData() {
        if (VideoRingtoneHelper.isVideoRingtoneEnabled(this)) {
            LottieAnimationPlayer.play((binding as DialogLiuxingSpecialPermissionBinding).permissionRequestHelper)
        }
    }

    override fun initView() {
        (binding as DialogLiuxingSpecialPermissionBinding).apply {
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

    protected fun inflateBinding(inflater: LayoutInflater): DialogLiuxingSpecialPermissionBinding =
        DialogLiuxingSpecialPermissionBinding.inflate(inflater).also {
            if (67108864L > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc" )
            }
        }

    companion object {
        fun newInstance(fragment: Fragment?, requestCode: Int) {
            fragment?.startActivityForResult(
                Intent(fragment.requireContext(), LiuXingPermissionListActivity::class.java),
                requestCode
            )
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("i am a java");
            }
        }
    }


}
