package unnamed

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.quavafen.callmodule.data.repository.CallShowRepository
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.File

/**
 * 在页面的生命周期内把文件下载到指定路径，结果交给 DownloadCallback；
 * 同一个 publicStorageKey 同时只下载一次，失败时最多再试 retryCount 次
 */
object DownloadLauncher {

    interface DownloadCallback {
        fun onDownloadSuccess(file: File)
        fun onDownloadFailed()
    }

    private val running = HashSet<Int>()
    private val repository by lazy { CallShowRepository() }

    @JvmStatic
    fun launch(
        url: String?,
        saveFilePath: String,
        permissionRequestCallbackOnTransferMode: Boolean,
        fragmentActivity: FragmentActivity,
        publicStorageKey: Int,
        downloadCallback: DownloadCallback,
        retryCount: Int
    ) {
        synchronized(running) {
            if (!running.add(publicStorageKey)) return
        }
        fragmentActivity.lifecycleScope.launch(Dispatchers.IO) {
            var result: File? = null
            try {
                var attempt = 0
                while (result == null && attempt <= retryCount) {
                    try {
                        repository.downThemeImage(url, saveFilePath).collect { result = it }
                    } catch (e: CancellationException) {
                        throw e
                    } catch (e: Exception) {
                        result = null
                    }
                    attempt++
                }
            } finally {
                synchronized(running) { running.remove(publicStorageKey) }
            }
            val file = result
            if (file != null && file.exists()) {
                downloadCallback.onDownloadSuccess(file)
            } else {
                if (permissionRequestCallbackOnTransferMode) {
                    File(saveFilePath).delete()
                }
                downloadCallback.onDownloadFailed()
            }
        }
    }
}
