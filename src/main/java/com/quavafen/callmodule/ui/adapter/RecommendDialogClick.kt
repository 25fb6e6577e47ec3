package com.quavafen.callmodule.ui.adapter

/**
 * 老用户推荐弹窗中点击主题的回调
 */
interface RecommendDialogClick {
    fun enter()
}
