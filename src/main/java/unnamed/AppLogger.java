package unnamed;

import android.util.Log;

import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 日志记录工具类
 * 
 * 统一管理应用中的日志输出
 */
public final class AppLogger {
    /** 调试模式开关 */
    private static volatile boolean debugEnabled = false;
    
    /**
     * 打印错误日志
     * @param message 日志消息
     * @param args 消息格式化参数
     */
    public static void error(String message, Object... args) {
        printLog(Log.ERROR, null, message, args);
    }
    
    /**
     * 打印信息日志
     * @param message 日志消息
     * @param args 消息格式化参数
     */
    public static void info(String message, Object... args) {
        printLog(Log.INFO, null, message, args);
    }
    
    /**
     * 打印警告日志
     * @param message 日志消息
     * @param args 消息格式化参数
     */
    public static void warn(String message, Object... args) {
        printLog(Log.WARN, null, message, args);
    }

    /**
     * 设置是否启用调试日志
     * @param status true表示启用，false表示禁用
     */
    public static void setDebugEnabled(boolean status) {
        debugEnabled = status;
    }

    /**
     * 记录异常信息
     * @param throwable 异常对象
     */
    public static void logException(Throwable throwable) {
        printLog(Log.ERROR, throwable, null);
    }

    /**
     * 打印调试日志（仅在调试模式开启时输出）
     * @param message 日志消息
     * @param args 消息格式化参数
     */
    public static void debug(String message, Object... args) {
        if (debugEnabled) {
            printLog(Log.DEBUG, null, message, args);
        }
    }

    private static void printLog(int priority, Throwable throwable, String message, Object... args) {
        if (args.length > 0) {
            message = String.format(message, args);
        }

        if (throwable != null) {
            if (message == null) {
                message = throwable.getMessage();
            }
            message = String.format("%1$s\n%2$s", message, Log.getStackTraceString(throwable));
        }
        Log.println(priority, ImageLoader.TAG, message);
    }


}
