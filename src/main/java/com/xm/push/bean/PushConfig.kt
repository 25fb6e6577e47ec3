package com.xm.push.bean

/**
 * 一条本地推送的配置（服务端下发，fastjson 解析）：id、样式（"image…" 常驻通知栏，"notify_image…" 普通通知）、
 * 标题、内容、图标地址、点击后的路由与 tab。
 */
class PushConfig {
    var id: Int = 0
    var style: String? = null
    var title: String? = null
    var content: String? = null
    var icon: String? = null
    var jumpPath: String? = null
    var jumpTab: String? = null
}
