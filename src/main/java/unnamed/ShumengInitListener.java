/*
 * Callback that receives a boolean result and a code string.
 */
package unnamed;

/**
 * 用于处理返回的结果
 */
public interface ShumengInitListener {
    void onResult(boolean result, String code);
}
