/*
 * Mutable banner model; its type holds one of the companion constants, starting at WX_CALL.
 */
package com.quavafen.callmodule.data.model

class Banner {
    // 默认0 微信通话主题类型 1 动态壁纸
    var type: Int = 0
    var title: String = ""
    var bg: Int = 0
    var badge: Boolean = false
    companion object {
        const val WX_CALL = 0
        const val DYNAMIC_WALLPAPER = 1
    }
}
