package unnamed;

/**
 * 用于处理返回的结果
 */
public interface ResultCallback2 {
    void onResult(boolean result, String code);
}
