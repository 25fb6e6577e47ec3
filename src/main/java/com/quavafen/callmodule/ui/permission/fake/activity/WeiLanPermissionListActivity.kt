/*
 * Shows a centered dialog-style screen with two permission rows and an optional ringtone section,
 * where each row has a text view and an icon view and exactly one of the pair is shown at a time.
 * changeUiState picks which view of each pair is visible from PermissionFixUtil.isGranted and
 * AccessibilityChecker.isEnabled, and initView calls it once after wiring the click handlers.
 * Every member reaches the views by casting binding to DialogWeilanSpecialPermissionBinding, so
 * binding must hold the object that getBinding inflates. The close button finishes with RESULT_OK,
 * which newInstance's caller receives under its request code.
 */
package com.quavafen.callmodule.ui.permission.fake.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Rect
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
import com.quavafen.callmodule.databinding.DialogWeilanSpecialPermissionBinding
import com.quavafen.callshow.StringDecoder

class WeiLanPermissionListActivity : BaseFakePermissionListActivity<ViewBinding>() {

    /**
     * Each branch sets both views of its row, so repeated calls always leave one view of each pair
     * visible.
     */
    override fun changeUiState() {
        // When granted, the text view is shown and the icon hidden; otherwise the icon is shown
        // and the text view hidden.
        if (PermissionFixUtil.isGranted(this)) {
            LottieAnimationPlayer.show((binding as DialogWeilanSpecialPermissionBinding).settingText)
            LottieAnimationPlayer.hide((binding as DialogWeilanSpecialPermissionBinding).settingIcon)
        } else {
            LottieAnimationPlayer.hide((binding as DialogWeilanSpecialPermissionBinding).settingText)
            LottieAnimationPlayer.show((binding as DialogWeilanSpecialPermissionBinding).settingIcon)
        }

        // This row is decided independently of the one above, so the two rows can show different
        // states.
        if (AccessibilityChecker.isEnabled(this)) {
            LottieAnimationPlayer.show((binding as DialogWeilanSpecialPermissionBinding).flowWindowText)
            LottieAnimationPlayer.hide((binding as DialogWeilanSpecialPermissionBinding).flowWindowIcon)
        } else {
            LottieAnimationPlayer.hide((binding as DialogWeilanSpecialPermissionBinding).flowWindowText)
            LottieAnimationPlayer.show((binding as DialogWeilanSpecialPermissionBinding).flowWindowIcon)
        }

        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }

    companion object {
        /**
         * With a null fragment the safe call starts nothing; otherwise the result goes back to
         * that fragment with requestCode.
         */
        fun newInstance(fragment: Fragment?, requestCode: Int) {
            fragment?.startActivityForResult(
                Intent(fragment.requireContext(), WeiLanPermissionListActivity::class.java),
                requestCode
            )

            if (67108864L > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc")
            }
        }
    }

    override fun getGravity(): Int {
        for (i in 0 until 10) {

        }
return Gravity.CENTER
    }

    /**
     * Horizontal padding only: left and right both use base_dp_40 and top and bottom are 0.
     * getDimensionPixelOffset truncates, so a value that resolves to 80.6 px gives 80.
     */
    override fun getPadding(): Rect {
        val base_dp_40 = R.dimen.base_dp_40
        val rect = Rect(
            resources.getDimensionPixelOffset(base_dp_40), 0,
            resources.getDimensionPixelOffset(base_dp_40), 0
        )
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }

        return rect
    }

    /**
     * The ringtone layout is only ever shown here, never hidden.
     */
    override fun initData() {
        if (VideoRingtoneHelper.isVideoRingtoneSet(this)) {
            LottieAnimationPlayer.show((binding as DialogWeilanSpecialPermissionBinding).ringtoneLayout)
        }
    }

    /**
     * The title is two decoded pieces placed around the app name.
     */
    override fun initView() {
        (binding as DialogWeilanSpecialPermissionBinding).titleText.text =
            StringDecoder.decode("") + AppUtils.getAppName() + StringDecoder.decode("")
        (binding as DialogWeilanSpecialPermissionBinding).closeButton.setOnClickListener {
            // RESULT_OK is sent whatever the permission state is.
            setResult(Activity.RESULT_OK)
            finish()
        }
        (binding as DialogWeilanSpecialPermissionBinding).settingText.setOnClickListener {
            jumpToSystemSettingPage()
        }
        (binding as DialogWeilanSpecialPermissionBinding).flowWindowText.setOnClickListener {
            jumpToFlowWindowPage()
        }
        // Runs last so the rows reflect the current state as soon as the view is built.
        changeUiState()
    }

    /**
     * Returns the concrete DialogWeilanSpecialPermissionBinding typed as ViewBinding, which the
     * casts elsewhere rely on.
     */
    override fun getBinding(inflater: LayoutInflater): ViewBinding {
        val viewBinding = inflateBinding(inflater)
        for (i in 0 until 10) {

        }
return viewBinding
    }

    protected fun inflateBinding(inflater: LayoutInflater): DialogWeilanSpecialPermissionBinding {
        val viewBinding = DialogWeilanSpecialPermissionBinding.inflate(inflater)
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }

        return viewBinding
    }

}
