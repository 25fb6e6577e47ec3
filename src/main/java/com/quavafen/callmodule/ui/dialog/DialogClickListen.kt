package com.quavafen.callmodule.ui.dialog

/**
 * 老用户推荐弹窗的“换一批”回调
 */
interface DialogClickListen {
    fun reload()
}
