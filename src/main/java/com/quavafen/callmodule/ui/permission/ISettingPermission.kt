package com.quavafen.callmodule.ui.permission

import androidx.fragment.app.FragmentActivity

/**
 * 设置来电秀前的权限检查：检查并申请所需权限，结果通过 block 回调（true 表示已全部授权）
 */
interface ISettingPermission {
    fun checkAndRequestPermission(activity: FragmentActivity, block: (Boolean) -> Unit)
}
