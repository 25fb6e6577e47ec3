package callshow.common.util

import android.Manifest
import android.os.Build
import androidx.fragment.app.FragmentActivity
import com.permissionx.guolindev.PermissionX

/**
 * 存储权限申请：全部同意 onGranted，拒绝 onDenied，永久拒绝（不再询问）onCancel。
 */
object PermissionManger {

    private fun storagePermissions(): List<String> =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) listOf("android.permission.READ_MEDIA_VIDEO", "android.permission.READ_MEDIA_IMAGES")
        else listOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)

    @JvmStatic
    fun requestPermissions(
        activity: FragmentActivity,
        onGranted: () -> Unit,
        onDenied: () -> Unit,
        onCancel: () -> Unit
    ) {
        var forwarded = false
        PermissionX.init(activity)
            .permissions(storagePermissions())
            .onForwardToSettings { _, _ -> forwarded = true }
            .request { allGranted, _, _ ->
                when {
                    allGranted -> onGranted()
                    forwarded -> onCancel()
                    else -> onDenied()
                }
            }
    }
}
