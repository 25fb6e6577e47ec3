/*
 * Builds file and directory paths under AppDirs' root, the app cache, the external pictures folder
 * and external storage, and holds shared theme data. Each path builder joins a base directory,
 * File.separator, decoded segments and the caller's name. Some builders create their base
 * directories along the way, while others only return a string. The theme list, current theme and
 * number format are process-wide singletons, read and written through the getters and setters.
 */
package unnamed

import android.os.Environment
import com.blankj.utilcode.util.PathUtils
import com.quavafen.callmodule.data.model.ThemeData
import com.quavafen.callshow.StringDecoder
import java.io.File
import java.math.RoundingMode
import java.text.DecimalFormat
import java.util.concurrent.CopyOnWriteArrayList

object CallShowPaths {
    init {
        StringDecoder.decode("")
        StringDecoder.decode("")
        StringDecoder.decode("")
        StringDecoder.decode("")
        StringDecoder.decode("")
        StringDecoder.decode("")
    }

    /**
     * dirName is read only through getDirName. The rootDir field is the KeyValueStore key in
     * registerFilePath, and the local rootDir values in other methods shadow it with AppDirs'
     * root.
     */
    private var dirName: String = StringDecoder.decode("")
    private var rootDir: String = StringDecoder.decode("")
    private var currentTheme: ThemeData? = null
    /**
     * getThemeList returns this list by reference, so callers mutate the shared list. Iterations
     * see a snapshot even while another thread adds or removes entries.
     */
    private val themeList = CopyOnWriteArrayList<ThemeData>()
    /**
     * HALF_UP rounds ties away from zero, so a dropped digit of exactly 5 raises the last kept
     * digit: 0.125 kept to two places gives 0.13.
     */
    private val decimalFormat = DecimalFormat(StringDecoder.decode("")).apply {
        roundingMode = RoundingMode.HALF_UP
    }
    
    /**
     * This only builds the string. Unlike getDataDir or getCacheDir, it creates no directory, so
     * the parent may not exist yet.
     */
    @JvmStatic
    fun getAppFilePath(fileName: String): String {
        val rootDir = AppDirs.getRootDir()
        return "$rootDir${File.separator}${StringDecoder.decode("")}${fileName}${StringDecoder.decode("")}"
    }
    
    /**
     * Creates the cache directory on every call. The result of mkdirs is ignored, so the path is
     * returned even if creation fails.
     */
    fun getCacheDir(): String {
        val rootDir = AppDirs.getRootDir()
        val cacheDir = "$rootDir${File.separator}${StringDecoder.decode("")}"
        val cacheDirFile = File(cacheDir)
        cacheDirFile.mkdirs()
        return cacheDir
    }
    
    /**
     * Goes through getDataDir, so the data directory is created as a side effect before the image
     * path is returned.
     */
    fun getImagePath(fileName: String): String {
        val dataDir = getDataDir()
        return "$dataDir${File.separator}${StringDecoder.decode("")}${fileName}${StringDecoder.decode("")}"
    }
    
    fun getThemeList(): CopyOnWriteArrayList<ThemeData> {
        return themeList
    }
    
    fun getDirName(): String {
        return dirName
    }
    
    fun setCurrentTheme(theme: ThemeData?) {
        currentTheme = theme
    }
    
    @JvmStatic
    fun getRootDir(): String {
        val products = AppDirs.getRootDir()
        return "$products${File.separator}${StringDecoder.decode("")}"
    }
    
    /**
     * Builds a path in the data directory and records it in KeyValueStore with the rootDir field
     * as key, so every call stores under the same key.
     */
    fun registerFilePath(fileName: String): String {
        val dataDir = getDataDir()
        val path = "$dataDir${File.separator}${fileName}${StringDecoder.decode("")}"
        KeyValueStore.putString(rootDir, path)
        return path
    }
    
    fun getDataDir(): String {
        val rootDir = AppDirs.getRootDir()
        val dataDir = "$rootDir${File.separator}${StringDecoder.decode("")}"
        val dataDirFile = File(dataDir)
        dataDirFile.mkdirs()
        return dataDir
    }
    
    fun getDecimalFormat(): DecimalFormat {
        return decimalFormat 
    }
    
    fun getCurrentTheme(): ThemeData? {
        return currentTheme
    }
    
    fun getTempFilePath(fileName: String): String {
        val rootDir = AppDirs.getRootDir()
        return "$rootDir${File.separator}${StringDecoder.decode("")}${fileName}${StringDecoder.decode("")}"
    }
    
    /**
     * Creates the subdirectory under AppDirs' root with mkdirs and returns an absolute path inside
     * it, with s inserted as given.
     */
    fun getFileAbsolutePath(s: String): String {
        val rootDir = AppDirs.getRootDir()
        val darkConfigDir = File("$rootDir${File.separator}${StringDecoder.decode("")}")
        darkConfigDir.mkdirs()
        return "${darkConfigDir.absolutePath}${File.separator}${s}${StringDecoder.decode("")}"
    }
    
    /**
     * Works like getFileAbsolutePath, but is rooted at PathUtils' external pictures path instead
     * of AppDirs.
     */
    fun getPicturePath(s: String): String {
        val rootDir = PathUtils.getExternalPicturesPath()
        val darkConfigDir = File("$rootDir${File.separator}${StringDecoder.decode("")}")
        darkConfigDir.mkdirs()
        return "${darkConfigDir.absolutePath}${File.separator}${s}${StringDecoder.decode("")}"
    }

    /**
     * Resolves through getCacheDir, so calling it also creates the cache directory.
     */
    @JvmStatic
    fun getThemeFilePath(fileName: String): String {
        val cacheDir = getCacheDir()
        return "$cacheDir${File.separator}${StringDecoder.decode("")}${fileName}${StringDecoder.decode("")}"
    }


    /**
     * mkdir creates only the last directory level, and its result is not checked before the path
     * is returned.
     */
    fun getExternalFilePath(fileName: String): String {
        val rootDir: String =
            "${Environment.getExternalStorageDirectory()}${File.separator}${StringDecoder.decode("")}"
        val rootDirExt = File(rootDir)
        if (!rootDirExt.exists()) {
            rootDirExt.mkdir()
        }

        // The save root is rootDir plus a separator, built through
        // StringBuilderUtils.appendAndBuild, and gets the same create-if-missing step.
        val defaultSaveRootDir = StringBuilderUtils.appendAndBuild(
            "",
            StringBuilder().append(rootDir).append(File.separator)
        )
        val defaultSaveRootDirPath = File(defaultSaveRootDir)
        if (!defaultSaveRootDirPath.exists()) {
            defaultSaveRootDirPath.mkdir()
        }

        return StringBuilderUtils.appendAndBuild(
            "",
            StringBuilder().append(defaultSaveRootDir).append(File.separator).append(fileName)
        )
    }

    /**
     * Unlike getExternalFilePath, mkdirs creates both nested levels at once. The file itself is
     * never created.
     */
    fun getExternalPath(fileName: String): String {
        val rootDir: String =
            "${Environment.getExternalStorageDirectory()}${File.separator}${StringDecoder.decode("")}${File.separator}${StringDecoder.decode("")}"
        val rootDirExt = File(rootDir)
        if (!rootDirExt.exists()) {
            rootDirExt.mkdirs()
        }
        return StringBuilderUtils.appendAndBuild(
            "",
            StringBuilder().append(rootDir).append(File.separator).append(fileName)
        )
    }

    /**
     * Nested inside getCacheDir, so the cache directory exists after the call, but this
     * subdirectory is not created.
     */
    @JvmStatic
    fun getCacheRoot(): String {
        return "${getCacheDir()}${File.separator}${StringDecoder.decode("")}"
    }
}
