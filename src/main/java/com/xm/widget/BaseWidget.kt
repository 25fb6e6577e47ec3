package com.xm.widget

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.os.Build
import android.widget.RemoteViews
import callshow.common.function.shortcut.ShortcutHelper
import callshow.common.function.shortcut.ShortcutParcel
import callshow.common.function.shortcut.ShortcutType
import com.escalate.enmity.R
import com.quavafen.callshow.StringDecoder

/**
 * 桌面小组件的公共部分：整个小组件点击后以对应入口类型打开启动页。
 */
abstract class BaseWidget : AppWidgetProvider() {

    protected abstract val layoutId: Int
    protected abstract val entryType: ShortcutType

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        val parcel = ShortcutParcel(entryType, StringDecoder.decode(""), "", "")
        val flags = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        else PendingIntent.FLAG_UPDATE_CURRENT
        val pending = PendingIntent.getActivity(context, entryType.ordinal, ShortcutHelper.createIntent(context, parcel), flags)
        for (id in appWidgetIds) {
            val views = RemoteViews(context.packageName, layoutId)
            views.setOnClickPendingIntent(R.id.widget_root, pending)
            appWidgetManager.updateAppWidget(id, views)
        }
    }
}

/** 来电秀小组件 */
class WidgetCall : BaseWidget() {
    override val layoutId = R.layout.widget_call
    override val entryType = ShortcutType.WIDGET_CALL
}

/** 1x1 小组件 */
class Widget1x1 : BaseWidget() {
    override val layoutId = R.layout.widget_1x1
    override val entryType = ShortcutType.WIDGET_1X1
}

/** 功能小组件 */
class WidgetFunction : BaseWidget() {
    override val layoutId = R.layout.widget_function
    override val entryType = ShortcutType.WIDGET_FUNCTION
}
