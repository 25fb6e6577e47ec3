package callshow.common.util

import android.media.MediaCodec
import android.media.MediaExtractor
import android.media.MediaFormat
import android.media.MediaMuxer
import java.io.File
import java.nio.ByteBuffer

/**
 * 主题文件检查：下载好的视频非空才算有效，并复制到铃声文件与缓存位置；可从视频中抽出音轨做铃声。
 */
object ThemeFileChecker {

    private fun copy(source: File, targetPath: String): Boolean {
        if (targetPath.isEmpty()) return true
        return try {
            val target = File(targetPath)
            if (target.isDirectory) return true
            target.parentFile?.mkdirs()
            source.copyTo(target, overwrite = true)
            true
        } catch (e: Exception) {
            false
        }
    }

    /** 源文件有效时复制到 [destination] 与 [cachePath]（空串表示不复制） */
    @JvmStatic
    fun check(sourcePath: String, destination: String, cachePath: String): Boolean {
        val source = File(sourcePath)
        if (!source.isFile || source.length() == 0L) return false
        return copy(source, destination) && copy(source, cachePath)
    }

    @JvmStatic
    fun checkThemeFile(sourcePath: String, destination: String, cachePath: String): Boolean =
        check(sourcePath, destination, cachePath)

    /** 把视频 [videoPath] 的音轨写成 [audioPath]（m4a）；失败返回 false */
    @JvmStatic
    fun extractAudio(videoPath: String, audioPath: String, mime: String?): Boolean {
        val extractor = MediaExtractor()
        var muxer: MediaMuxer? = null
        return try {
            extractor.setDataSource(videoPath)
            var track = -1
            for (i in 0 until extractor.trackCount) {
                if (extractor.getTrackFormat(i).getString(MediaFormat.KEY_MIME)?.startsWith("audio/") == true) {
                    track = i
                    break
                }
            }
            if (track < 0) return false
            extractor.selectTrack(track)
            val format = extractor.getTrackFormat(track)
            File(audioPath).parentFile?.mkdirs()
            muxer = MediaMuxer(audioPath, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4)
            val outTrack = muxer.addTrack(format)
            muxer.start()
            val buffer = ByteBuffer.allocate(1024 * 1024)
            val info = MediaCodec.BufferInfo()
            while (true) {
                val size = extractor.readSampleData(buffer, 0)
                if (size < 0) break
                info.set(0, size, extractor.sampleTime, extractor.sampleFlags)
                muxer.writeSampleData(outTrack, buffer, info)
                extractor.advance()
            }
            muxer.stop()
            true
        } catch (e: Exception) {
            false
        } finally {
            try {
                muxer?.release()
            } catch (e: Exception) {
            }
            extractor.release()
        }
    }
}
