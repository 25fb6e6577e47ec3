/*
 * Stand-in for the app's backend and the ad server, which can't be had here: a small HTTP server
 * on this machine. It answers each request with the file of the data folder that the request's path
 * names (the path itself, or the path with ".json" added; else the folder's file "default", as the
 * SDK's own paths are hidden and only a time stamp is left of them; 404 and "{}" when there is none) and
 * records each request (method, path with query, headers, body) so that a run can read what the app
 * sent (header names as sent, the empty ones too). The system property "backend" (see
 * com.xm.ark.base.net.NetSeverUtils) points the app at it.
 */
package backend;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class BackendServer {

    /** One request as the server received it. */
    public static class Request {
        public final String method;
        public final String path;
        public final Map<String, String> headers = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        public final String body;

        Request(String method, String path, String body) {
            this.method = method;
            this.path = path;
            this.body = body;
        }

        @Override
        public String toString() {
            return method + " " + path + (body.isEmpty() ? "" : " " + body);
        }
    }

    private final File dataDir;
    private final List<Request> requests = new ArrayList<>();
    private ServerSocket server;

    public BackendServer(File dataDir) {
        this.dataDir = dataDir;
    }

    /** Starts on a free loopback port and returns the address to give the "backend" property. */
    public String start() throws IOException {
        server = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        Thread accept = new Thread(() -> {
            while (!server.isClosed()) {
                try {
                    Socket socket = server.accept();
                    Thread connection = new Thread(() -> serve(socket), "backend-connection");
                    connection.setDaemon(true);
                    connection.start();
                } catch (IOException e) {
                    return;
                }
            }
        }, "backend");
        accept.setDaemon(true);
        accept.start();
        return "http://127.0.0.1:" + server.getLocalPort() + "/";
    }

    public void stop() {
        try {
            if (server != null) server.close();
        } catch (IOException ignored) {
        }
    }

    public synchronized List<Request> getRequests() {
        return new ArrayList<>(requests);
    }

    /**
     * One request a connection, read by hand: the app's hidden header names are empty, which a
     * stricter HTTP server (the JDK's) refuses with 400 before anyone could see the request.
     */
    private void serve(Socket socket) {
        try (Socket s = socket) {
            InputStream in = new BufferedInputStream(s.getInputStream());
            String[] line = readLine(in).split(" ");
            if (line.length < 2) return;
            URI uri = URI.create(line[1]);
            Map<String, String> headers = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
            for (String header = readLine(in); !header.isEmpty(); header = readLine(in)) {
                int colon = header.indexOf(':');
                if (colon < 0) continue;
                String name = header.substring(0, colon).trim();
                String value = header.substring(colon + 1).trim();
                headers.merge(name, value, (a, b) -> a + "," + b);
            }
            byte[] body;
            if ("chunked".equalsIgnoreCase(headers.get("Transfer-Encoding"))) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                for (int size; (size = Integer.parseInt(readLine(in).split(";")[0].trim(), 16)) > 0; readLine(in)) {
                    out.write(readN(in, size));
                }
                readLine(in);
                body = out.toByteArray();
            } else {
                body = readN(in, Integer.parseInt(headers.getOrDefault("Content-Length", "0")));
            }
            String path = uri.getRawPath();
            String query = uri.getRawQuery();
            Request request = new Request(line[0], query == null ? path : path + "?" + query,
                    new String(body, StandardCharsets.UTF_8));
            request.headers.putAll(headers);
            synchronized (this) {
                requests.add(request);
            }
            File file = new File(dataDir, path);
            if (!file.isFile()) file = new File(dataDir, path + ".json");
            if (!file.isFile()) file = new File(dataDir, "default");
            boolean found = file.isFile() && file.getCanonicalPath().startsWith(dataDir.getCanonicalPath());
            byte[] reply = found ? Files.readAllBytes(file.toPath()) : "{}".getBytes(StandardCharsets.UTF_8);
            OutputStream out = s.getOutputStream();
            out.write(((found ? "HTTP/1.1 200 OK" : "HTTP/1.1 404 Not Found")
                    + "\r\nContent-Type: application/json; charset=utf-8\r\nContent-Length: " + reply.length
                    + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
            out.write(reply);
            out.flush();
        } catch (IOException | RuntimeException ignored) {
        }
    }

    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        for (int c; (c = in.read()) != '\n'; ) {
            if (c < 0) break;
            if (c != '\r') line.write(c);
        }
        return line.toString(StandardCharsets.ISO_8859_1);
    }

    private static byte[] readN(InputStream in, int n) throws IOException {
        byte[] data = new byte[n];
        for (int read = 0, r; read < n; read += r) {
            if ((r = in.read(data, read, n - read)) < 0) throw new IOException("request body cut short");
        }
        return data;
    }
}
