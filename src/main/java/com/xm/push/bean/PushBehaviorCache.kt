package com.xm.push.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * 一条推送的展示记录：推送 id、已展示次数、最后展示的日期（当天 0 点毫秒）。
 */
@Parcelize
data class PushBehaviorCache(
    val id: Int,
    val showTimes: Int,
    val time: Long
) : Parcelable
