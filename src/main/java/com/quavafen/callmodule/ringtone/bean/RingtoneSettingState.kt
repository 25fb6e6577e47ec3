package com.quavafen.callmodule.ringtone.bean

import androidx.annotation.Keep

/**
 * @Description 铃声设置结果
 */
@Keep
data class RingtoneSettingState(val isSuccess: Boolean, val message: String, val position: Int)
