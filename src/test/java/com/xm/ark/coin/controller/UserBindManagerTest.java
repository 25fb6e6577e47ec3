package com.xm.ark.coin.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.robolectric.RuntimeEnvironment;

import com.escalate.enmity.MainLooperWait;
import com.xm.ark.base.beans.wx.WxUserLoginResult;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;

/** The user's login state comes from the backend; callers asking meanwhile get the same answer, later ones at once. */
@RunWith(RobolectricTestRunner.class)
public class UserBindManagerTest {

    @Rule
    public TemporaryFolder data = new TemporaryFolder();

    private BackendServer server;

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void loginResultIsLoadedOnceAndShared() throws Exception {
        Files.write(new File(data.getRoot(), "default.json").toPath(),
                "{\"\":{\"userId\":\"u-42\",\"bindWeixinFlag\":true}}".getBytes(StandardCharsets.UTF_8));
        server = new BackendServer(data.getRoot());
        System.setProperty("backend", server.start());
        UserBindManager manager = new UserBindManager(RuntimeEnvironment.getApplication());
        List<WxUserLoginResult> results = new ArrayList<>();

        manager.loadLoginResult(results::add, error -> { });
        manager.loadLoginResult(results::add, error -> { });
        assertTrue(MainLooperWait.until(() -> results.size() == 2));
        int requests = server.getRequests().size();
        manager.loadLoginResult(results::add, error -> { });

        assertEquals(3, results.size());
        assertEquals("u-42", results.get(0).getUserId());
        assertTrue(manager.isBindWeixinFlag());
        assertEquals(requests, server.getRequests().size());
    }
}
