/*
 * Stand-in for the app's backend and the ad server, which can't be had here: a small HTTP server
 * on this machine. It answers each request with the file of the data folder that the request's path
 * names (the path itself, or the path with ".json" added; 404 and "{}" when there is none) and
 * records each request (method, path with query, headers, body) so that a run can read what the app
 * sent. The system property "backend" (see com.xm.ark.base.net.NetSeverUtils) points the app at it.
 * The app's hidden paths are empty, so many of its URLs are the host and a bare timestamp: a request that no
 * file answers by its path is answered from the file of the folder "by-body" whose name its body contains.
 */
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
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
    private HttpServer server;

    public BackendServer(File dataDir) {
        this.dataDir = dataDir;
    }

    /** Starts on a free loopback port and returns the address to give the "backend" property. */
    public String start() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::answer);
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        if (server != null) server.stop(0);
    }

    public synchronized List<Request> getRequests() {
        return new ArrayList<>(requests);
    }

    private void answer(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getRawPath();
        String query = exchange.getRequestURI().getRawQuery();
        Request request = new Request(exchange.getRequestMethod(), query == null ? path : path + "?" + query,
                new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8));
        for (Map.Entry<String, List<String>> header : exchange.getRequestHeaders().entrySet()) {
            request.headers.put(header.getKey(), String.join(",", header.getValue()));
        }
        synchronized (this) {
            requests.add(request);
        }
        File file = new File(dataDir, path);
        if (!file.isFile()) file = new File(dataDir, path + ".json");
        boolean found = file.isFile() && file.getCanonicalPath().startsWith(dataDir.getCanonicalPath());
        File[] byBody = found ? null : new File(dataDir, "by-body").listFiles();
        for (int i = 0; byBody != null && i < byBody.length && !found; i++) {
            if (request.body.contains(byBody[i].getName())) {
                file = byBody[i];
                found = true;
            }
        }
        byte[] reply = found ? Files.readAllBytes(file.toPath()) : "{}".getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(found ? 200 : 404, reply.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        return out.toByteArray();
    }
}
