// Stand-in for AndroidVideoCache 2.7 (com.danikula.videocache.HttpProxyCacheServer). Like the real one it serves a local proxy address
// (on the loopback interface) that fetches the video, hands it to the player and writes it into the cache folder (a temp file, renamed
// once complete); getProxyUrl gives the cached file once the whole video is cached, else the proxy address. Range requests are not
// honoured: the proxy always answers from the start.
package com.danikula.videocache;

import android.content.Context;
import android.net.Uri;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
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
        try {
            serverSocket = new ServerSocket(0, 8, InetAddress.getLoopbackAddress());
        } catch (IOException e) {
            throw new IllegalStateException("can't start the video proxy", e);
        }
        Thread accept = new Thread(this::acceptClients, "video-proxy");
        accept.setDaemon(true);
        accept.start();
    }

    private final ServerSocket serverSocket;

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
        try {
            return "http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":" + serverSocket.getLocalPort() + "/"
                    + URLEncoder.encode(url, "UTF-8");
        } catch (IOException e) {
            return url;
        }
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
        try {
            serverSocket.close();
        } catch (IOException ignored) {
        }
    }

    private void acceptClients() {
        while (!serverSocket.isClosed()) {
            try {
                Socket socket = serverSocket.accept();
                Thread client = new Thread(() -> serve(socket), "video-proxy-client");
                client.setDaemon(true);
                client.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    /** Answers one player request: from the complete cache file, else from the source while writing the cache. */
    private void serve(Socket socket) {
        try (Socket s = socket) {
            BufferedReader reader = new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.ISO_8859_1));
            String requestLine = reader.readLine();
            for (String line = reader.readLine(); line != null && !line.isEmpty(); line = reader.readLine()) {
                // headers are read and ignored
            }
            if (requestLine == null || requestLine.split(" ").length < 2) return;
            String url = URLDecoder.decode(requestLine.split(" ")[1].substring(1), "UTF-8");
            OutputStream client = s.getOutputStream();
            File complete = getCacheFile(url);
            if (complete.exists()) {
                try (InputStream in = new FileInputStream(complete)) {
                    answer(client, complete.length(), in, null);
                }
                return;
            }
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            try (InputStream in = connection.getInputStream()) {
                File temp = getTempCacheFile(url);
                boolean whole;
                try (OutputStream cache = new FileOutputStream(temp)) {
                    whole = answer(client, connection.getContentLengthLong(), in, cache);
                }
                if (whole) temp.renameTo(complete);
            } finally {
                connection.disconnect();
            }
        } catch (IOException ignored) {
            // the player went away or the source failed: what was cached stays in the temp file
        }
    }

    /** Copies the source to the player (while it listens) and to the cache; true when the source was read to its end. */
    private static boolean answer(OutputStream client, long length, InputStream in, OutputStream cache) throws IOException {
        boolean listening = true;
        try {
            client.write(("HTTP/1.1 200 OK\r\nContent-Type: video/mp4\r\n" + (length >= 0 ? "Content-Length: " + length + "\r\n" : "")
                    + "Connection: close\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
        } catch (IOException e) {
            listening = false;
        }
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) != -1; ) {
            if (cache != null) cache.write(buffer, 0, n);
            if (listening) {
                try {
                    client.write(buffer, 0, n);
                } catch (IOException e) {
                    listening = false;
                    if (cache == null) return false;
                }
            }
        }
        if (listening) client.flush();
        return true;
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
