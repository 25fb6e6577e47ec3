// Stand-in for AndroidVideoCache 2.7 (com.danikula.videocache.HttpUrlSource): the remote source of one url. The plain version knows no remote length (-1).
package com.danikula.videocache;

public class HttpUrlSource {
    private final String url;

    HttpUrlSource(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public long length() throws ProxyCacheException {
        return -1;
    }
}
