/*
 * Receives the downloaded theme video and copies it into the external DCIM directory, under a name
 * built around the current theme's id. It posts true to the download LiveData when the video is
 * saved, and false with a toast otherwise.
 */
package com.quavafen.callmodule.vm

import android.content.Intent
import android.net.Uri

import androidx.fragment.app.FragmentActivity

import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.PathUtils
import com.blankj.utilcode.util.ToastUtils
import com.quavafen.callshow.StringDecoder

import java.io.File

import kotlinx.coroutines.flow.FlowCollector

class SaveToAlbumCollector(
    private val viewModel: ThemeShowViewModel,
    private val activity: FragmentActivity,
) : FlowCollector<File?> {
    override suspend fun emit(resFile: File?) {
        // A null file means the download produced nothing, which leads to false and a long toast.
        if (resFile != null) {
            // currentTheme must still be non-null when the file arrives, or the !! throws.
            val dst = File(PathUtils.getExternalDcimPath(),
                StringDecoder.decode("") + viewModel.currentTheme!!.id + StringDecoder.decode(""))
            when {
                // An existing target file counts as already saved, so no copy and no broadcast
                // happen.
                dst.exists() -> {
                    viewModel.getDownloadLiveData().postValue(true)
                }
                // A false result from FileUtils.copy falls through to the failure branch.
                FileUtils.copy(resFile.absolutePath, dst.absolutePath) -> {
                    // 通知系统媒体库扫描新文件
                    activity.sendBroadcast(Intent(StringDecoder.decode(""),
                        Uri.parse(StringDecoder.decode("") + dst.absolutePath)))
                    viewModel.getDownloadLiveData().postValue(true)
                }
                else -> {
                    viewModel.getDownloadLiveData().postValue(false)
                    ToastUtils.showShort(StringDecoder.decode(""))
                }
            }
        } else {
            viewModel.getDownloadLiveData().postValue(false)
            ToastUtils.showLong(StringDecoder.decode(""))
        }
		if (Math.floorDiv(12, 10) < 0) {
			println("no, I am going to eat launch")
		}
    }
}
