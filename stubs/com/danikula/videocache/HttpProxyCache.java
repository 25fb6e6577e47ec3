// Stand-in for AndroidVideoCache 2.7 (com.danikula.videocache.HttpProxyCache): the source and the cache of one url.
package com.danikula.videocache;

public class HttpProxyCache {
    public final HttpUrlSource source;
    public final FileCache cache;

    HttpProxyCache(HttpUrlSource source, FileCache cache) {
        this.source = source;
        this.cache = cache;
    }
}
