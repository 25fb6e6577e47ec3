// Stand-in for AndroidVideoCache 2.7 (com.danikula.videocache.ProxyCacheException): an error of the video cache.
package com.danikula.videocache;

public class ProxyCacheException extends Exception {
    public ProxyCacheException(String message) {
        super(message);
    }

    public ProxyCacheException(String message, Throwable cause) {
        super(message, cause);
    }
}
