// Stand-in for AndroidVideoCache 2.7 (com.danikula.videocache.HttpProxyCacheServerClients): the clients of one url, with its proxy cache.
package com.danikula.videocache;

import java.io.File;

public class HttpProxyCacheServerClients {
    private final String url;
    private final File completeFile;
    private final File tempFile;

    HttpProxyCacheServerClients(String url, File completeFile, File tempFile) {
        this.url = url;
        this.completeFile = completeFile;
        this.tempFile = tempFile;
    }

    public HttpProxyCache getProxyCache() throws ProxyCacheException {
        return new HttpProxyCache(new HttpUrlSource(url), new FileCache(completeFile, tempFile));
    }
}
