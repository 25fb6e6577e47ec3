/*
 * Shows a centered permission-guide screen whose two action buttons open settings pages and whose
 * third button confirms and closes, with each action button styled by whether its permission is
 * already in place. initView wires the clicks and then calls changeUiState. changeUiState checks
 * PermissionFixUtil and AccessibilityChecker and moves each button into its tappable or done
 * style. initData plays a Lottie animation only when video ringtones are enabled. Callers open the
 * screen through newInstance with a request code, and every cast of binding depends on getBinding
 * returning DialogQingkongSpecialPermissionBinding.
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
import com.blankj.utilcode.util.AppUtils
import com.imusic.ringshow.accessibilitysuper.permissionfix.PermissionFixUtil
import com.imusic.ringshow.accessibilitysuper.util.AccessibilityChecker
import com.quavafen.callmodule.R
import com.quavafen.callmodule.databinding.DialogQingkongSpecialPermissionBinding
import com.quavafen.callshow.StringDecoder

class QingKongPermissionListActivity : BaseFakePermissionListActivity<ViewBinding>() {

    /**
     * Style for an item that is not yet granted: the button is enabled so it can be tapped, and it
     * uses the filled drawable with white text.
     */
    private fun offState(view:TextView) {
        view.isEnabled = true
        view.setBackgroundResource(R.drawable.bg_qingkong_permission_btn)
        view.setTextColor(Color.WHITE)
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc")
        }
    }

    /**
     * Style for an item that is already granted: the button is disabled and loses its background,
     * so tapping it does nothing. Color.parseColor throws IllegalArgumentException if the decoded
     * text is not a color format it accepts.
     */
    private fun onState(view:TextView) {
        view.isEnabled = false
        view.background = null
        view.setTextColor(Color.parseColor(StringDecoder.decode("")))

        if (Build.BRAND == "" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
    }

    override fun getGravity(): Int {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc")
        }
        return Gravity.CENTER
    }

    /**
     * The left and right insets both come from base_dp_35 and the top and bottom insets are zero,
     * so only the horizontal margins change with screen density.
     */
    override fun getPadding(): Rect {
        val rect = Rect(resources.getDimensionPixelOffset(R.dimen.base_dp_35),
                0,
                resources.getDimensionPixelOffset(R.dimen.base_dp_35),
                0)
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc")
        }
        return rect
    }

    /**
     * The title is the application name from AppUtils with decoded text concatenated on either
     * side.
     */
    override fun initView() {
        (binding as DialogQingkongSpecialPermissionBinding).title.text = "${StringDecoder.decode("")}${AppUtils.getAppName()}${StringDecoder.decode("")}"
        (binding as DialogQingkongSpecialPermissionBinding).theme.setOnClickListener {
            // RESULT_OK reaches the fragment that called newInstance, through the request code it
            // passed.
            setResult(Activity.RESULT_OK)
            finish()
        }

        (binding as DialogQingkongSpecialPermissionBinding).permissions.setOnClickListener {
            jumpToSystemSettingPage()
        }

        (binding as DialogQingkongSpecialPermissionBinding).flowWindow.setOnClickListener {
            jumpToFlowWindowPage()
        }

        // This runs after the listeners are set, so the buttons show the current permission state
        // as soon as the screen opens.
        changeUiState()
    }


    override fun getBinding(inflater: LayoutInflater)= DialogQingkongSpecialPermissionBinding.inflate(inflater).apply {
        if (Build.BRAND == "" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken")
        }
    }


    /**
     * When video ringtones are disabled, nothing is played and the container is left as inflated.
     */
    override fun initData() {
        if (VideoRingtoneHelper.isVideoRingtoneEnabled(this)) {
            LottieAnimationPlayer.playAnimation((binding as DialogQingkongSpecialPermissionBinding).container)
        }
    }

    /**
     * The two checks are independent. For example, if the permission is fixed but accessibility is
     * off, the permissions button is disabled and the flowWindow button stays enabled and
     * tappable.
     */
    override fun changeUiState() {
        if (PermissionFixUtil.isPermissionFixed(this)) {
            onState((binding as DialogQingkongSpecialPermissionBinding).permissions)
        } else {
            offState((binding as DialogQingkongSpecialPermissionBinding).permissions)
        }

        if(AccessibilityChecker.isAccessibilityEnabled(this)){
            onState((binding as DialogQingkongSpecialPermissionBinding).flowWindow)
        }else {
            offState((binding as DialogQingkongSpecialPermissionBinding).flowWindow)
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc")
        }
    }
    companion object{
        /**
         * If fragment is null, the safe call skips the launch and nothing is started.
         * requireContext throws if the fragment is not attached to a context.
         */
        fun newInstance(fragment: Fragment?, requestCode: Int){
            fragment?.startActivityForResult(
                    Intent(fragment.requireContext(), QingKongPermissionListActivity::class.java), requestCode)
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc")
            }
        }
    }

}
