package callshow.common.util

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.permissionx.guolindev.PermissionX

/**
 * Asks for the storage permission that saving a file to the album needs, then calls back.
 */
object AdCacheBase {

    /** Answer of [request]. */
    abstract class PermissionCallback {
        abstract fun onGranted()

        open fun onDenied() {
        }
    }

    /**
     * @param scene which page asks (kept for the logs)
     */
    @JvmStatic
    fun request(context: Context, scene: String, callback: PermissionCallback) {
        val permission = Manifest.permission.WRITE_EXTERNAL_STORAGE
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ||
            ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED
        ) {
            callback.onGranted()
            return
        }
        if (context !is FragmentActivity) {
            callback.onDenied()
            return
        }
        PermissionX.init(context).permissions(permission).request { allGranted, _, _ ->
            if (allGranted) callback.onGranted() else callback.onDenied()
        }
    }
}
