package callshow.common.bean

import callshow.common.function.permission.notification.LottieAnimationPlayer
import com.quavafen.callshow.StringDecoder

/** 功能入口：常见问题 / 帮助页（ARouter 路由） */
object FunctionManager {
    @JvmStatic
    fun question() {
        try {
            LottieAnimationPlayer.navigate(StringDecoder.decode(""))
        } catch (e: Exception) {
            // 路由未注册
        }
    }
}
