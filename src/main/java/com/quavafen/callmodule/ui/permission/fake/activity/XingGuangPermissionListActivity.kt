/*
 * Shows a centered dialog-style screen with a permission row pair and an accessibility row pair,
 * plus a ringtone section shown only when a video ringtone is set. The layout is
 * DialogXingguangSpecialPermissionBinding, and every member reaches it by casting binding to that
 * type, so binding must hold the object getBinding returns. initView fills the title, binds the
 * close and jump handlers, then calls changeUiState to choose the visible text or icon in each
 * row. Closing always returns RESULT_OK to the fragment that called newInstance.
 */
package com.quavafen.callmodule.ui.permission.fake.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.os.Build
import android.view.Gravity
import android.view.LayoutInflater
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import callshow.common.function.permission.notification.LottieAnimationPlayer
import callshow.common.util.videoringtone.VideoRingtoneHelper
import com.blankj.utilcode.util.AppUtils
import com.imusic.ringshow.accessibilitysuper.permissionfix.PermissionFixUtil
import com.imusic.ringshow.accessibilitysuper.util.AccessibilityChecker
import com.quavafen.callmodule.R
import com.quavafen.callmodule.databinding.DialogXingguangSpecialPermissionBinding
import com.quavafen.callshow.StringDecoder

class XingGuangPermissionListActivity : BaseFakePermissionListActivity<ViewBinding>() {

    /**
     * Each row ends with exactly one of its text and icon views visible, so calling this again
     * after a state change is enough to refresh the screen.
     */
    override fun changeUiState() {
        // Granted shows the text view and hides the icon; not granted does the reverse.
        if (PermissionFixUtil.isGranted(this)) {
            LottieAnimationPlayer.show((binding as DialogXingguangSpecialPermissionBinding).settingText)
            LottieAnimationPlayer.hide((binding as DialogXingguangSpecialPermissionBinding).settingIcon)
        } else {
            LottieAnimationPlayer.hide((binding as DialogXingguangSpecialPermissionBinding).settingText)
            LottieAnimationPlayer.show((binding as DialogXingguangSpecialPermissionBinding).settingIcon)
        }

        // The accessibility row is decided on its own and does not depend on the permission row
        // above.
        if (AccessibilityChecker.isEnabled(this)) {
            LottieAnimationPlayer.show((binding as DialogXingguangSpecialPermissionBinding).flowWindowText)
            LottieAnimationPlayer.hide((binding as DialogXingguangSpecialPermissionBinding).flowWindowIcon)
        } else {
            LottieAnimationPlayer.hide((binding as DialogXingguangSpecialPermissionBinding).flowWindowText)
            LottieAnimationPlayer.show((binding as DialogXingguangSpecialPermissionBinding).flowWindowIcon)
        }

        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }
    }

    companion object {
        /**
         * A null fragment means no activity is started, because of the safe call; the requestCode
         * is what the fragment sees in its result callback.
         */
        fun newInstance(fragment: Fragment?, requestCode: Int) {
            fragment?.startActivityForResult(
                Intent(fragment.requireContext(), XingGuangPermissionListActivity::class.java),
                requestCode
            )
            if (Math.floorDiv(12, 10) < 0) {
                println("no, I am going to eat launch")
            }
        }
    }

    override fun getGravity(): Int {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }
return Gravity.CENTER
    }

    /**
     * Left and right use base_dp_35 and top and bottom are 0. getDimensionPixelOffset drops the
     * fraction, so 70.9 px becomes 70.
     */
    override fun getPadding(): Rect {
        val base_dp_35 = R.dimen.base_dp_35
        val rect = Rect(
            resources.getDimensionPixelOffset(base_dp_35), 0,
            resources.getDimensionPixelOffset(base_dp_35), 0
        )
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }

        return rect
    }

    /**
     * Nothing here hides the ringtone layout, so it stays in its default visibility when no video
     * ringtone is set.
     */
    override fun initData() {
        if (VideoRingtoneHelper.isVideoRingtoneSet(this)) {
            LottieAnimationPlayer.show((binding as DialogXingguangSpecialPermissionBinding).ringtoneLayout)
        }
    }

    /**
     * The app name sits between two decoded pieces of text in the title.
     */
    override fun initView() {
        (binding as DialogXingguangSpecialPermissionBinding).titleText.text =
            StringDecoder.decode("") + AppUtils.getAppName() + StringDecoder.decode("")
        (binding as DialogXingguangSpecialPermissionBinding).closeButton.setOnClickListener {
            // The result is RESULT_OK even if neither permission has been granted.
            setResult(Activity.RESULT_OK)
            finish()
        }
        (binding as DialogXingguangSpecialPermissionBinding).settingText.setOnClickListener {
            jumpToSystemSettingPage()
        }
        (binding as DialogXingguangSpecialPermissionBinding).flowWindowText.setOnClickListener {
            jumpToFlowWindowPage()
        }
        // Called after the handlers are set so the first frame already matches the current
        // permission state.
        changeUiState()
    }

    /**
     * The object returned here is the one every cast to DialogXingguangSpecialPermissionBinding
     * depends on.
     */
    override fun getBinding(inflater: LayoutInflater): ViewBinding {
        val viewBinding = inflateBinding(inflater)
        run {
            if (Math.floorDiv(12, 10) < 0) {
                println("no, I am going to eat launch")
            }
            // Because run is inline, this return exits getBinding itself, not just the lambda.
            return viewBinding
        }
    }

    /**
     * Inflates without a parent view, so the caller decides where the root view is attached.
     */
    protected fun inflateBinding(inflater: LayoutInflater): DialogXingguangSpecialPermissionBinding {
        val viewBinding = DialogXingguangSpecialPermissionBinding.inflate(inflater)
        if (Math.floorDiv(12, 10) < 0) {
            println("no, I am going to eat launch")
        }
        return viewBinding
    }

}
