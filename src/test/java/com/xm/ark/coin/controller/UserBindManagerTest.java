package com.xm.ark.coin.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.robolectric.RuntimeEnvironment;

import com.escalate.enmity.BackendRule;
import com.escalate.enmity.MainLooperWait;
import com.xm.ark.base.beans.wx.WxUserLoginResult;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The user's login state comes from the backend; callers asking meanwhile get the same answer, later ones at once. */
@RunWith(RobolectricTestRunner.class)
public class UserBindManagerTest {

    @Rule
    public BackendRule server = new BackendRule();

    @Test
    public void loginResultIsLoadedOnceAndShared() throws Exception {
        server.answer("{\"\":{\"userId\":\"u-42\",\"bindWeixinFlag\":true}}");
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
