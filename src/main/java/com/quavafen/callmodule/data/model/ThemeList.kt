package com.quavafen.callmodule.data.model

import androidx.annotation.Keep

/**
 * 服务端主题列表的一页：当前页码、是否还有下一页、总数和本页主题
 */
@Keep
data class ThemeList(
    var list: MutableList<ThemeData> = ArrayList(),
    var currPage: Int = 0,
    var hasNext: Boolean = false,
    var total: Int = 0,
)
