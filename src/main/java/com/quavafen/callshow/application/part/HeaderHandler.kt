package com.quavafen.callshow.application.part

import android.content.Context
import com.xm.ark.adcore.core.AdSourceCallback

/**
 * 广告请求头处理：AdCoreConfig 用其 context 生成设备信息请求头。
 */
class HeaderHandler(@JvmField val context: Context?) : AdSourceCallback
