/*
 * Stand-in for the app's backend and the ad server, which can't be had here: a small HTTP server
 * on this machine. It answers each request with the file of the data folder that the request's path
 * names (the path itself, or the path with ".json" added; else the folder's "default.json", for the
 * requests whose paths are hidden strings, i.e. empty, after the file of the folder "by-body" whose
 * name the request's body contains; 404 and "{}" when there is none) and records
 * each request (method, path with query, headers, body; a gzip body unzipped) so that a run can read
 * what the app sent. The system property "backend" (see com.xm.ark.base.net.NetSeverUtils) points
 * the app at it. It reads HTTP/1.1 itself, one request a connection, because the app's header names
 * are hidden strings too: it sends headers with an empty name, which the JDK's HttpServer refuses.
 */
package backend;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.GZIPInputStream;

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
    private ExecutorService workers;

    public BackendServer(File dataDir) {
        this.dataDir = dataDir;
    }

    /** Starts on a free loopback port and returns the address to give the "backend" property. */
    public String start() throws IOException {
        server = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        workers = Executors.newCachedThreadPool(task -> {
            Thread thread = new Thread(task, "backend-stand-in");
            thread.setDaemon(true);
            return thread;
        });
        workers.execute(this::accept);
        return "http://" + server.getInetAddress().getHostAddress() + ":" + server.getLocalPort() + "/";
    }

    public void stop() {
        try {
            if (server != null) server.close();
        } catch (IOException ignored) {
        }
        if (workers != null) workers.shutdownNow();
    }

    public synchronized List<Request> getRequests() {
        return new ArrayList<>(requests);
    }

    private void accept() {
        while (!server.isClosed()) {
            try {
                Socket socket = server.accept();
                workers.execute(() -> serve(socket));
            } catch (IOException e) {
                return;
            }
        }
    }

    private void serve(Socket socket) {
        try (Socket connection = socket) {
            InputStream in = new BufferedInputStream(connection.getInputStream());
            String[] requestLine = readLine(in).split(" ");
            if (requestLine.length < 2) return;
            Map<String, String> headers = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
            for (String line = readLine(in); !line.isEmpty(); line = readLine(in)) {
                int colon = line.indexOf(':');
                String name = colon < 0 ? line.trim() : line.substring(0, colon).trim();
                String value = colon < 0 ? "" : line.substring(colon + 1).trim();
                headers.merge(name, value, (first, next) -> first + "," + next);
            }
            String target = requestLine[1];
            int query = target.indexOf('?');
            String path = query < 0 ? target : target.substring(0, query);
            Request request = new Request(requestLine[0], target,
                    new String(unzip(readBody(in, headers)), StandardCharsets.UTF_8));
            request.headers.putAll(headers);
            synchronized (this) {
                requests.add(request);
            }
            File file = new File(dataDir, path);
            if (!file.isFile()) file = new File(dataDir, path + ".json");
            File[] byBody = file.isFile() ? null : new File(dataDir, "by-body").listFiles();
            for (int i = 0; byBody != null && i < byBody.length && !file.isFile(); i++) {
                if (request.body.contains(byBody[i].getName())) file = byBody[i];
            }
            if (!file.isFile()) file = new File(dataDir, "default.json");
            boolean found = file.isFile() && file.getCanonicalPath().startsWith(dataDir.getCanonicalPath());
            byte[] reply = found ? Files.readAllBytes(file.toPath()) : "{}".getBytes(StandardCharsets.UTF_8);
            OutputStream out = connection.getOutputStream();
            out.write(("HTTP/1.1 " + (found ? "200 OK" : "404 Not Found") + "\r\n"
                    + "Content-Type: application/json; charset=utf-8\r\n"
                    + "Content-Length: " + reply.length + "\r\n"
                    + "Connection: close\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
            out.write(reply);
            out.flush();
        } catch (IOException ignored) {
            // the client went away
        }
    }

    private static byte[] readBody(InputStream in, Map<String, String> headers) throws IOException {
        String length = headers.get("Content-Length");
        if (length != null) return readExactly(in, Integer.parseInt(length.trim()));
        if (!"chunked".equalsIgnoreCase(headers.getOrDefault("Transfer-Encoding", ""))) return new byte[0];
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        for (int size; (size = Integer.parseInt(readLine(in).split(";")[0].trim(), 16)) > 0; readLine(in)) {
            body.write(readExactly(in, size));
        }
        while (!readLine(in).isEmpty()) {
            // trailers
        }
        return body.toByteArray();
    }

    private static byte[] readExactly(InputStream in, int count) throws IOException {
        byte[] data = new byte[count];
        for (int read = 0, n; read < count; read += n) {
            if ((n = in.read(data, read, count - read)) < 0) throw new EOFException();
        }
        return data;
    }

    /** One line of the request head, without its line end. */
    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        for (int c; (c = in.read()) != '\n'; ) {
            if (c < 0) throw new EOFException();
            if (c != '\r') line.write(c);
        }
        return new String(line.toByteArray(), StandardCharsets.UTF_8);
    }

    private static byte[] unzip(byte[] body) throws IOException {
        if (body.length < 2 || (body[0] & 0xFF) != 0x1F || (body[1] & 0xFF) != 0x8B) return body;
        return readAll(new GZIPInputStream(new ByteArrayInputStream(body)));
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        return out.toByteArray();
    }
}
