package com.xm.push.bean

/**
 * 常驻通知栏关闭后再次展示的最小间隔（服务端下发，单位分钟）。
 */
class PushInterval {
    var minutes: Long = 15

    /** 间隔毫秒数 */
    fun getTimestamp(): Long = minutes * 60 * 1000L
}
