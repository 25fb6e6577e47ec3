/*
 * Settings screen that toggles a stored call-show flag, clears cached images and reports a tap on
 * the logout item. initView reads the flag into the switch, routes every item's click to this
 * activity, and starts a background size count that fills the clean-cache row. Turning the flag on
 * first runs the theme ringtone restore and saves the flag in its callback, while turning it off
 * asks for confirmation in a dialog. Cleaning runs on the IO dispatcher, then measures what
 * remains and posts the size text back on the main thread.
 */
package com.quavafen.callmodule.ui.activity

import android.app.AlertDialog
import android.content.Context
import android.os.Bundle
import android.view.View
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.quavafen.callmodule.R
import com.quavafen.callmodule.databinding.ActivitySettingCommonBinding
import com.quavafen.callmodule.simple.base.SimpleActivity
import com.quavafen.callmodule.ui.dialog.CheckCloseCallShowDialog
import com.quavafen.callmodule.util.MmkvFlags
import com.quavafen.callmodule.util.SystemUtil
import com.quavafen.callshow.StringDecoder
import com.xm.ark.adcore.core.AdCoreConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.AdSwitch
import unnamed.AppDirs
import unnamed.CallShowPaths
import java.io.File
import java.math.BigDecimal
import java.math.RoundingMode

class SettingCommonActivity : SimpleActivity<ActivitySettingCommonBinding>(R.layout.activity_setting_common), View.OnClickListener {

    override fun initView(savedInstanceState: Bundle?) {
        AdSwitch.set(this, true)
        initActionBar()
        getData()
        // MmkvFlags.init runs before getFirstFlag on the next line, so the switch shows the stored
        // flag.
        MmkvFlags.init()
        binding!!.apply {
            switchCallShow.isChecked = MmkvFlags.getFirstFlag()
            // The activity handles all four clicks itself, and onClick tells them apart by view
            // id.
            include.ivBack.setOnClickListener(this@SettingCommonActivity)
            itemCallShow.setOnClickListener(this@SettingCommonActivity)
            itemCleanCache.setOnClickListener(this@SettingCommonActivity)
            itemLogoutAccount.setOnClickListener(this@SettingCommonActivity)
        }
    }

    private fun initActionBar() {
        binding!!.include.tvActionbarTitle.text = StringDecoder.decode("")
    }

    override fun onClick(v: View) {
        when(v.id) {
            R.id.iv_back -> finish()

            R.id.item_call_show -> {
                binding!!.apply {
                    // The tap does not flip the switch. The new value is the inverse of its
                    // current state and is applied only after the action completes or is
                    // confirmed.
                    val useCallShow = !switchCallShow.isChecked
                    if (useCallShow) {
                        // Switch the ringtone back to the theme's before the flag is stored
                        launch {
                            // Flag, switch and toast change only inside this callback, so if the
                            // restore never calls back, the setting stays as it was.
                            SystemUtil.restoreToThemeRingtone(this@SettingCommonActivity) {
                                MmkvFlags.setFirstFlag(useCallShow)
                                switchCallShow.isChecked = useCallShow
                                ToastUtils.showLong(StringDecoder.decode(""))
                            }
                        }
                    } else {
                        // Turning off needs confirmation. Cancel only dismisses, leaving the flag
                        // and the switch unchanged.
                        CheckCloseCallShowDialog(this@SettingCommonActivity).apply {
                            setOnConfirmClickListener {
                                dismiss()
                                MmkvFlags.setFirstFlag(useCallShow)
                                switchCallShow.isChecked = useCallShow
                                ToastUtils.showLong(StringDecoder.decode(""))
                            }
                            setOnCancelClickListener {
                                dismiss()
                            }
                            show()
                        }
                    }
                }
            }

            R.id.item_clean_cache -> {
                // The cache is cleared only from the positive button of this dialog.
                AlertDialog.Builder(this)
                    .setMessage(StringDecoder.decode(""))
                    .setPositiveButton(StringDecoder.decode("")) { dialog, which ->
                        dialog.dismiss()
                        cleanCache()
                    }
                    .setNegativeButton(StringDecoder.decode("")) { dialog, which ->
                        dialog.dismiss()
                    }
                    .create()
                    .show()
            }

            R.id.item_logout_account -> {
                AdCoreConfig.reportActivityStart(this)
            }
        }
    }

    private fun cleanCache() {
        // Runs on IO because Glide's clearDiskCache and the recursive directory walk both do disk
        // work.
        launch(Dispatchers.IO) {
            try {
                // The path is read before clearing, so the size shown afterwards is what remains
                // in that directory.
                val cacheDir = getCacheDir(this@SettingCommonActivity)
                cleanDiskCache(this@SettingCommonActivity)
                val dataDir = CallShowPaths.getDataDir()
                // The data directory is made to exist before it is measured. A path that does not
                // exist would measure zero in getFileSize anyway.
                AppDirs.ensureDir(dataDir)
                // Adds the remaining image cache and the data directory, then formats the total
                // with one decimal place.
                val sizeStr = computeFileSize(getFileSize(cacheDir) + getFileSize(dataDir))
                // View text is changed only on the main dispatcher.
                withContext(Dispatchers.Main) {
                    binding!!.configCleanCache.contentCenterText
                        .text = sizeStr
                }
            } catch (e: Exception) {
                StringDecoder.decode("")
                StringDecoder.decode("")
                e.printStackTrace()
            }
        }
    }

    private fun cleanDiskCache(context: Context) {
        Glide.get(context).clearDiskCache()
    }

    private fun getCacheDir(context: Context): String {
        // If Glide returns null, the ?. call gives null and toString turns it into the text
        // "null", a path that does not exist and so measures zero.
        return Glide.getPhotoCacheDir(context, "image_manager_disk_cache")?.absolutePath.toString()
    }

    private fun getData() {
        initCacheCount()
    }

    private fun initCacheCount() {
        launch(Dispatchers.IO) {
            // Uses Glide's default photo cache directory, whereas cleanCache names the directory
            // explicitly.
            val imageCacheDir = Glide.getPhotoCacheDir(this@SettingCommonActivity)?.absolutePath.toString()
            val dataDir = CallShowPaths.getDataDir()
            // A failure to create the data directory is swallowed so the count still runs. Only
            // the image cache size is shown here.
            try {
                AppDirs.ensureDir(dataDir)
            } catch (e: Exception) {
            }
            val imageCacheDirSize = getFileSize(imageCacheDir)
            val sizeStr = computeFileSize(imageCacheDirSize)
            withContext(Dispatchers.Main) { binding!!.configCleanCache.contentCenterText.text = sizeStr }
        }
    }

    /**
     * 返回文件长度
     *
     * @param dir 文件目录
     */
    private fun getFileSize(dir: String): Long {
        // Walks the tree recursively: a file adds its length, a directory sums its children, and a
        // missing path adds 0.
        var fileSize: Long = 0
        val file = File(dir)
        if (file.exists()) {
            if (file.isDirectory) {
                for (subFile in file.listFiles()) {
                    fileSize += getFileSize(subFile.absolutePath)
                }
            } else {
                fileSize += file.length()
            }
        }
        return fileSize
    }

    /**
     * 格式化文件长度
     *
     * @param fileSize 文件长度
     */
    private fun computeFileSize(fileSize: Long): String {
        // A scale of 1 keeps one decimal place, and the result joins the number with its unit
        // string.
        val resultArr = computeFileSizeAndUnit(fileSize, 1)
        return if (resultArr.size == 2) {
            resultArr[0] + resultArr[1]
        } else ""
    }

    //单位换后的文件大小和单位
    private fun computeFileSizeAndUnit(fileSize: Long, scale: Int): Array<String> {
        val resultArr = arrayOf("", "")
        var bigDecimal = BigDecimal(fileSize.toDouble())
        // The unit comes from thresholds at powers of 1024. For example, 1536 bytes is not below
        // K_SIZE but is below M_SIZE, so it becomes 1536/1024 = 1.5 with the second unit string.
        // 500 bytes stays 500 with the first.
        if (fileSize < K_SIZE) {
            resultArr[1] = StringDecoder.decode("")
        } else if (fileSize < M_SIZE) {
            bigDecimal = BigDecimal(fileSize / K_SIZE.toDouble())
            resultArr[1] = StringDecoder.decode("")
        } else if (fileSize < G_SIZE) {
            bigDecimal = BigDecimal(fileSize / M_SIZE.toDouble())
            resultArr[1] = StringDecoder.decode("")
        } else {
            bigDecimal = BigDecimal(fileSize / G_SIZE.toDouble())
            resultArr[1] = (StringDecoder.decode(""))
        }
        // Whole values print without decimals, so 2048 bytes gives 2.0 and shows "2". Other values
        // round HALF_UP to one place: 1.5 stays "1.5" and 1.25 becomes "1.3".
        if (bigDecimal.toDouble() % 1.0 == 0.0) {
            resultArr[0] = bigDecimal.toFloat().toLong().toString()
        } else {
            resultArr[0] = (bigDecimal.setScale(scale, RoundingMode.HALF_UP).toFloat().toString())
        }
        return resultArr
    }

    /**
     * Byte thresholds of 1024, 1024² and 1024³, used by computeFileSizeAndUnit.
     */
    val K_SIZE: Long = 1024
    val M_SIZE: Long = 1048576
    val G_SIZE: Long = 1073741824

}
