// Stand-in for AndroidVideoCache 2.7 (com.danikula.videocache.HttpProxyCacheServer). The real one serves a local proxy address that caches while it plays; this plain
// version runs no server: getProxyUrl gives the cached file when the whole video is cached, else the url itself.
package com.danikula.videocache;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.math.BigInteger;
import java.security.MessageDigest;

public class HttpProxyCacheServer {
    private static final String TEMP_POSTFIX = ".download";
    private final File cacheRoot;
    private final long maxCacheSize;
    private final int maxCacheFilesCount;

    private HttpProxyCacheServer(Builder builder) {
        this.cacheRoot = builder.cacheRoot;
        this.maxCacheSize = builder.maxCacheSize;
        this.maxCacheFilesCount = builder.maxCacheFilesCount;
        cacheRoot.mkdirs();
    }

    public HttpProxyCacheServer(Context context) {
        this(new Builder(context));
    }

    public String getProxyUrl(String url) {
        return getProxyUrl(url, true);
    }

    public String getProxyUrl(String url, boolean allowCachedFileUri) {
        if (allowCachedFileUri && isCached(url)) {
            return Uri.fromFile(getCacheFile(url)).toString();
        }
        return url;
    }

    public boolean isCached(String url) {
        return getCacheFile(url).exists();
    }

    public File getCacheFile(String url) {
        return new File(cacheRoot, generateName(url));
    }

    public File getTempCacheFile(String url) {
        return new File(cacheRoot, generateName(url) + TEMP_POSTFIX);
    }

    public HttpProxyCacheServerClients getClients(String url) throws ProxyCacheException {
        return new HttpProxyCacheServerClients(url, getCacheFile(url), getTempCacheFile(url));
    }

    public void shutdown() {
    }

    private static String generateName(String url) {
        String extension = "";
        int slash = url.lastIndexOf('/');
        int dot = url.lastIndexOf('.');
        if (dot > slash && dot + 2 + 4 > url.length()) {
            extension = url.substring(dot);
        }
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(url.getBytes("UTF-8"));
            return String.format("%032x", new BigInteger(1, digest)) + extension;
        } catch (Exception e) {
            return Integer.toHexString(url.hashCode()) + extension;
        }
    }

    public static final class Builder {
        private File cacheRoot;
        private long maxCacheSize = 512 * 1024 * 1024;
        private int maxCacheFilesCount = 0;

        public Builder(Context context) {
            this.cacheRoot = new File(context.getCacheDir(), "video-cache");
        }

        public Builder cacheDirectory(File file) {
            this.cacheRoot = file;
            return this;
        }

        public Builder maxCacheSize(long maxSize) {
            this.maxCacheSize = maxSize;
            return this;
        }

        public Builder maxCacheFilesCount(int count) {
            this.maxCacheFilesCount = count;
            return this;
        }

        public HttpProxyCacheServer build() {
            return new HttpProxyCacheServer(this);
        }
    }
}
