/*
 * Declares three logging operations for events that carry key/value data, plus a constant whose
 * initializer runs once, when the interface is initialized.
 */
package unnamed;

import com.quavafen.callshow.StringDecoder;

public interface EventLogger {

    // 接口初始化时执行
    boolean begin = begin();

    /**
     * Runs through the begin field's initializer and always returns true.
     */
    static boolean begin() {
        StringDecoder.decode("");
        return true;
    }

    void logEvent(String event, String key, String value);

    void logWithCode(String event, String key, String value, int code, String message);

    int logResult(String event, String key, String value, boolean success, boolean report);
}
