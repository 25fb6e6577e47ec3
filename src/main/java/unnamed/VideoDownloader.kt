package unnamed

/**
 * Remembers which theme video the system ringtone was taken from, once the ringtone is set
 * (the ringtone pages and the new-user guide call it after SystemUtil.setSystemRingtone succeeds).
 */
object VideoDownloader {

    private val ringtoneVideoKey: String = VideoDownloader::class.java.name

    /** Records [videoUrl] as the source of the ringtone now set. */
    @JvmStatic
    fun download(videoUrl: String?) {
        if (videoUrl.isNullOrEmpty()) return
        KeyValueStore.putString(ringtoneVideoKey, videoUrl)
    }

    @JvmStatic
    fun onRingtoneApplied(videoUrl: String?) = download(videoUrl)

}
