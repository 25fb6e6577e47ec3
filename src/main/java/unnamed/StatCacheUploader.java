package unnamed;

/**
 * Uploads the statistics events the offline cache holds.
 */
public interface StatCacheUploader {

    void flush();
}
