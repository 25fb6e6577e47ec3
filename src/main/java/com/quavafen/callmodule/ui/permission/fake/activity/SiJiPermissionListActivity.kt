/*
 * Works the same way as QingKongPermissionListActivity, but it is bound to
 * DialogSijiSpecialPermissionBinding, sets no title text, uses the shape_corn25_008cff background
 * and takes its padding from base_dp_34. The confirm button returns RESULT_OK and closes the
 * screen. The permissions and flowWindow buttons open the settings pages provided by the base
 * class. changeUiState restyles both buttons from the current permission and accessibility checks.
 */
package com.quavafen.callmodule.ui.permission.fake.activity

import androidx.viewbinding.ViewBinding
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.Rect
import android.os.Build
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.TextView
import androidx.fragment.app.Fragment
import callshow.common.function.permission.notification.LottieAnimationPlayer
import callshow.common.util.videoringtone.VideoRingtoneHelper
import com.imusic.ringshow.accessibilitysuper.permissionfix.PermissionFixUtil
import com.imusic.ringshow.accessibilitysuper.util.AccessibilityChecker
import com.quavafen.callmodule.R
import com.quavafen.callmodule.databinding.DialogSijiSpecialPermissionBinding
import com.quavafen.callshow.StringDecoder

class SiJiPermissionListActivity : BaseFakePermissionListActivity<ViewBinding>() {

    /**
     * The enabled, tappable style is used while the related check still reports false.
     */
    private fun offState(view:TextView) {
        view.isEnabled = true
        view.setBackgroundResource(R.drawable.shape_corn25_008cff)
        view.setTextColor(Color.WHITE)
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc")
        }
    }

    /**
     * The disabled style is used once the check reports true, and it clears the background so a
     * finished item looks inactive. Color.parseColor throws if the decoded text is not a color
     * format it accepts.
     */
    private fun onState(view:TextView) {
        view.isEnabled = false
        view.background = null
        view.setTextColor(Color.parseColor(StringDecoder.decode("")))

        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java")
        }
    }

    override fun getGravity(): Int {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch")
        }
        return Gravity.CENTER
    }

    /**
     * Equal left and right insets of base_dp_34 with zero vertical padding.
     */
    override fun getPadding(): Rect {
        val rect = Rect(resources.getDimensionPixelOffset(R.dimen.base_dp_34),
                0,
                resources.getDimensionPixelOffset(R.dimen.base_dp_34),
                0)
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc")
        }
        return rect
    }

    /**
     * Unlike the other screen, no title text is set here, so the title keeps whatever the layout
     * defines.
     */
    override fun initView() {
        (binding as DialogSijiSpecialPermissionBinding).theme.setOnClickListener {
                // Setting the result before finish makes sure the caller's onActivityResult sees
                // RESULT_OK and not the default canceled result.
                setResult(Activity.RESULT_OK)
                finish()
        }

        (binding as DialogSijiSpecialPermissionBinding).permissions.setOnClickListener {
             jumpToSystemSettingPage()
        }

        (binding as DialogSijiSpecialPermissionBinding).flowWindow.setOnClickListener {
            jumpToFlowWindowPage()
        }

        // This initial call makes the button styles match the permissions the user has already
        // granted.
        changeUiState()
    }

    override fun getBinding(inflater: LayoutInflater)= DialogSijiSpecialPermissionBinding.inflate(inflater).apply {
        for (i in 0 until 10) {

        }
    }


    /**
     * The animation is played into container only when video ringtones are enabled.
     */
    override fun initData() {
        if (VideoRingtoneHelper.isVideoRingtoneEnabled(this)) {
            LottieAnimationPlayer.playAnimation((binding as DialogSijiSpecialPermissionBinding).container)
        }
    }


    /**
     * Each button follows its own check: permissions follows PermissionFixUtil.isPermissionFixed,
     * and flowWindow follows AccessibilityChecker.isAccessibilityEnabled.
     */
    override fun changeUiState() {
        if (PermissionFixUtil.isPermissionFixed(this)) {
            onState((binding as DialogSijiSpecialPermissionBinding).permissions)
        } else {
            offState((binding as DialogSijiSpecialPermissionBinding).permissions)
        }

        if(AccessibilityChecker.isAccessibilityEnabled(this)){
            onState((binding as DialogSijiSpecialPermissionBinding).flowWindow)
        }else {
            offState((binding as DialogSijiSpecialPermissionBinding).flowWindow)
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc")
        }
    }
    companion object{
        /**
         * If fragment is null, no activity is started. Otherwise the request code is handed to
         * startActivityForResult, so the fragment can match the RESULT_OK this screen returns.
         */
        fun newInstance(fragment: Fragment?, requestCode: Int){
            fragment?.startActivityForResult(
                    Intent(fragment.requireContext(), SiJiPermissionListActivity::class.java), requestCode)
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch")
            }
        }
    }

}
