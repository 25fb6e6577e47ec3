// Stand-in for AndroidVideoCache 2.7 (com.danikula.videocache.file.FileCache, flattened): the cache file of one url; complete once the temp file was renamed.
package com.danikula.videocache;

import java.io.File;

public class FileCache {
    public final File file;
    private final File completeFile;

    FileCache(File completeFile, File tempFile) {
        this.completeFile = completeFile;
        this.file = completeFile.exists() ? completeFile : tempFile;
    }

    public long available() throws ProxyCacheException {
        return file.exists() ? file.length() : 0;
    }

    public boolean isCompleted() {
        return completeFile.exists();
    }
}
