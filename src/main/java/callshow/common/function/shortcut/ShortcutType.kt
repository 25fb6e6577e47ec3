package callshow.common.function.shortcut

/**
 * 进入应用的入口类型；启动页按其序号（ordinal）区分上报：
 * 0-1 桌面快捷入口，2 桌面，3-6 桌面小组件，7 常驻通知栏，8-9 通知栏，10 来电推送，
 * 11-12 通话后弹窗，13 长按图标快捷方式。
 */
enum class ShortcutType {
    DESKTOP_SHORTCUT,
    DESKTOP_SHORTCUT_THEME,
    DESKTOP,
    WIDGET_CALL,
    WIDGET_1X1,
    WIDGET_FUNCTION,
    WIDGET_OTHER,
    RESIDENT_NOTIFICATION,
    NOTIFICATION,
    NOTIFICATION_STYLE,
    CALL_PUSH,
    DIALOG_CALL,
    DIALOG_MISS_CALL,
    APP_SHORTCUT
}
