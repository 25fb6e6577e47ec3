package callshow.common.function.permission.notification

import com.blankj.utilcode.util.Utils
import java.io.File

/** Where the downloaded permission configuration is kept: the app's private files folder. */
object ConfigDirectory {

    @JvmStatic
    fun getDirectory(): File = Utils.getApp().filesDir
}
