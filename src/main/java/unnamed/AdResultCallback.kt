package unnamed

/**
 * 广告展示结果：true 展示后关闭，false 加载或展示失败。
 */
fun interface AdResultCallback {
    fun onResult(success: Boolean)
}
