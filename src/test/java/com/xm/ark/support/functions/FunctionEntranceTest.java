package com.xm.ark.support.functions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.escalate.enmity.MainLooperWait;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;

/** The promotion link comes from the backend once a promotion id and is kept for the next ask. */
@RunWith(RobolectricTestRunner.class)
public class FunctionEntranceTest {

    @Rule
    public TemporaryFolder data = new TemporaryFolder();

    private BackendServer server;

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void promoteLinkIsFetchedOnceThenCached() throws Exception {
        Files.write(new File(data.getRoot(), "default.json").toPath(),
                "{\"\":{\"\":\"https://promo.example/p/7\"}}".getBytes(StandardCharsets.UTF_8));
        server = new BackendServer(data.getRoot());
        System.setProperty("backend", server.start());
        List<String> links = new ArrayList<>();

        FunctionEntrance.getPromoteLink(RuntimeEnvironment.getApplication(), 7, (ok, link) -> links.add(ok + " " + link));
        assertTrue(MainLooperWait.until(() -> !links.isEmpty()));
        int requests = server.getRequests().size();
        FunctionEntrance.getPromoteLink(RuntimeEnvironment.getApplication(), 7, (ok, link) -> links.add(ok + " " + link));
        FunctionEntrance.getPromoteLink(RuntimeEnvironment.getApplication(), 0, (ok, link) -> links.add(ok + " " + link));

        assertEquals(List.of("true https://promo.example/p/7", "true https://promo.example/p/7", "false null"), links);
        assertEquals(requests, server.getRequests().size());
    }
}
