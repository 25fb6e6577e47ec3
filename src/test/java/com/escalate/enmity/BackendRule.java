package com.escalate.enmity;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import org.junit.rules.ExternalResource;
import org.junit.rules.TemporaryFolder;

import backend.BackendServer;

/**
 * A test's backend stand-in: started on a fresh data folder before the test, with the "backend"
 * property pointing at it, and stopped after. Most request paths are hidden (empty), so a test
 * mostly gives the one answer of the folder's default.json.
 */
public class BackendRule extends ExternalResource {

    private final TemporaryFolder data = new TemporaryFolder();
    private BackendServer server;
    public String url;

    @Override
    protected void before() throws Throwable {
        data.create();
        server = new BackendServer(data.getRoot());
        url = server.start();
        System.setProperty("backend", url);
    }

    @Override
    protected void after() {
        server.stop();
        System.clearProperty("backend");
        data.delete();
    }

    /** Answers the requests that no other file answers. */
    public void answer(String json) throws IOException {
        answerAt("default.json", json);
    }

    /** Answers the requests to the given path (relative to the server's root). */
    public void answerAt(String path, String json) throws IOException {
        File file = new File(data.getRoot(), path);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), json.getBytes(StandardCharsets.UTF_8));
    }

    public List<BackendServer.Request> getRequests() {
        return server.getRequests();
    }
}
