/*
 * Provides the shared behaviour for permission-list dialogs; subclasses supply the binding and
 * changeUiState and can override the window's padding, size and gravity. onCreate lays out the
 * window before the base onCreate, using those overridable values. The protected jump methods play
 * a guide clip and start a permission request. onActivityResult then refreshes the UI through
 * changeUiState and calls checkPermission, which sets RESULT_OK and finishes once the required
 * permissions are held.
 */
package com.quavafen.callmodule.ui.permission.fake.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.view.Gravity
import android.view.WindowManager
import androidx.viewbinding.ViewBinding
import callshow.common.function.player.XPlayer
import callshow.common.util.videoringtone.VideoRingtoneHelper
import com.blankj.utilcode.util.RomUtils
import com.imusic.ringshow.accessibilitysuper.permissionfix.PermissionFixUtil
import com.imusic.ringshow.accessibilitysuper.util.AccessibilityChecker
import com.quavafen.callmodule.R
import com.test.rommatch.util.GuideToastManager
import com.test.rommatch.util.PermissionManager
import com.obraren.tool.base.activity.AbstractActivity
import unnamed.AppContextHolder

/**
 * Fake列表处理
 */
abstract class BaseFakePermissionListActivity<VB : ViewBinding> : AbstractActivity<VB>() {
    private fun configWindow() {
        window.let { window ->
            val padding = padding
            window.decorView.setPadding(padding.left, padding.top, padding.right, padding.bottom)
            window.attributes = window.attributes.apply {
                width = widthParams
                height = heightParams
                gravity = this@BaseFakePermissionListActivity.gravity
            }
            window.setFlags(
                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
            )
        }
    }

    /**
     * 界面状态的改变
     */
    abstract fun changeUiState()

    /**
     * 跳转到系统设置界面
     */
    protected fun jumpToSystemSettingPage() {
        // The audio guide starts first, so it plays while the settings screen is opening.
        XPlayer.play(
            AppContextHolder.getApplication(),
            R.raw.guide_permission_system_setting
        )
        // onActivityResult handles code 31 by calling changeUiState and then checkPermission.
        PermissionManager.getInstance()
            .requestActivityPermission(
                this,
                31,
                31
            )
    }

    /**
     * 跳转到悬浮窗权限界面
     */
    protected fun jumpToFlowWindowPage() {
        // OPPO ROMs use a separate guide clip, and all others share one.
        if (RomUtils.isOppo()) {
            XPlayer.play(
                AppContextHolder.getApplication(),
                R.raw.guide_permission_flow_oppo
            )
        } else {
            XPlayer.play(
                AppContextHolder.getApplication(),
                R.raw.guide_permission_flow
            )
        }
        PermissionManager.getInstance()
            .requestActivityPermission(this, 1, 1)
    }

    /**
     * 判断权限状态
     */
    protected fun checkPermission() {
        // System settings is always required. After that, video-ringtone support alone is enough
        // to finish; without that support the floating-window permission must also be granted.
        if (PermissionFixUtil.hasSystemSettingPermission(this)) {
            if (VideoRingtoneHelper.isVideoRingtoneSupported(this)) {
                setResult(Activity.RESULT_OK)
                finish()
                return
            }
            if (!AccessibilityChecker.hasFloatWindowPermission(this)) {
                return
            }
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A non-OK result leaves both the UI and the open state unchanged.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                1 -> {
                    GuideToastManager.release()
                    checkPermission()
                }
                // changeUiState runs before checkPermission, so if the dialog stays open its
                // buttons already reflect the new grant.
                31 -> {
                    GuideToastManager.release()
                    changeUiState()
                    checkPermission()
                }
                else -> {}
            }
        }
    }

    override fun onBackPressed() {
        // Back is reported to the caller as RESULT_OK, as a close would be.
        setResult(Activity.RESULT_OK)
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // configWindow runs before super.onCreate, so any overridden getPadding, gravity,
        // widthParams or heightParams must not depend on state that is created in onCreate, such
        // as the binding.
        configWindow()
        super.onCreate(savedInstanceState)
    }
}
