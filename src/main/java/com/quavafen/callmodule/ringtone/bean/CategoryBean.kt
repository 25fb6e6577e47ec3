package com.quavafen.callmodule.ringtone.bean

import androidx.annotation.Keep

/**
 * @Description 铃声分类实体
 */
@Keep
data class CategoryBean(
    var id: Int = 0,
    var name: String = "",
    var orders: Int = 0,
    var type: Int = 0,
    var desc: String = "",
    var backgroundUrl: String = "",
    var introduce: String = ""
)
