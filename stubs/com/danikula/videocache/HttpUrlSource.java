// Stand-in for AndroidVideoCache 2.7 (com.danikula.videocache.HttpUrlSource): the remote source of one url. Its length is the Content-Length of a HEAD request (-1 when unknown).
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
        try {
            java.net.HttpURLConnection connection = (java.net.HttpURLConnection) new java.net.URL(url).openConnection();
            connection.setRequestMethod("HEAD");
            try {
                return connection.getContentLengthLong();
            } finally {
                connection.disconnect();
            }
        } catch (java.io.IOException e) {
            throw new ProxyCacheException("can't read the length of " + url, e);
        }
    }
}
