package com.quavafen.callmodule.helper

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.quavafen.callmodule.data.model.ThemeData
import com.quavafen.callmodule.guide.SettingCallShowManager

/**
 * 把主题设为来电秀（检测权限、下载视频、写入数据库由 SettingCallShowManager 完成），
 * 结果通过 setOnResultListener 设置的回调返回；宿主销毁后不再回调
 */
class CallShowSettingHelper : DefaultLifecycleObserver {

    private var resultListener: ((Boolean) -> Unit)? = null
    private var source: String = ""

    fun setOnResultListener(listener: (Boolean) -> Unit) {
        resultListener = listener
    }

    fun getSource(): String = source

    fun setCallShow(activity: FragmentActivity, source: String, theme: ThemeData) {
        this.source = source
        if (SettingCallShowManager.isDownloading()) {
            return
        }
        SettingCallShowManager.currentTheme = theme
        SettingCallShowManager.setDownloading(true)
        SettingCallShowManager.startSettingCallShow(activity) { success ->
            SettingCallShowManager.setDownloading(false)
            resultListener?.invoke(success)
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        resultListener = null
        owner.lifecycle.removeObserver(this)
    }
}
