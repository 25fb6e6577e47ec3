package com.obraren.tool.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.escalate.enmity.BackendRule;
import com.obraren.tool.network.request.RequestBuilder;
import com.obraren.tool.network.response.IResponse;

import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The tool library's backend request: built by NetworkHelper, sent by Volley, its data handed to the caller. */
@RunWith(RobolectricTestRunner.class)
public class NetworkHelperTest {

    public static class Theme {
        public String name;
    }

    @Rule
    public BackendRule backend = new BackendRule();

    @Test
    public void theThemeListRequestReachesTheBackendAndItsDataTheCaller() throws Exception {
        // the reply's success flag is a hidden name, i.e. the empty key
        reply("tool-activity-service/api/lazyWallPaper/new/list.json", "{\"\":true,\"data\":{\"name\":\"t1\"}}");
        List<Object> got = send("tool-activity-service/api/lazyWallPaper/new/list");
        assertTrue(got.get(0) instanceof Theme);
        assertEquals("t1", ((Theme) got.get(0)).name);
        BackendServer.Request request = backend.getRequests().stream()
                .filter(r -> r.path.equals("/tool-activity-service/api/lazyWallPaper/new/list")).findFirst().get();
        assertEquals("POST", request.method);
        assertTrue(request.body, request.body.contains("\"page\":2"));
        // the device info goes in a header whose name is hidden (empty)
        assertTrue(request.headers.get("").startsWith("{"));
    }

    @Test
    public void aReplyWithoutTheSuccessFlagOrNoReplyIsAFailure() throws Exception {
        reply("tool-activity-service/api/lazyWallPaper/new/paper.json", "{\"\":false,\"data\":{\"name\":\"t1\"}}");
        assertEquals("failure", send("tool-activity-service/api/lazyWallPaper/new/paper").get(0));
        assertEquals("failure", send("no-such-path").get(0));
    }

    @Test
    public void aGetRequestSendsItsParamsInTheQuery() throws Exception {
        reply("tool-activity-service/api/lazyWallPaper/new/get.json", "{\"\":true,\"data\":{\"name\":\"t2\"}}");
        List<Object> got = send(NetworkHelper.newRequestWithUrl(NetworkHelper.buildUrl("tool-activity-service/api/lazyWallPaper/new/get")));
        assertEquals("t2", ((Theme) got.get(0)).name);
        assertTrue(backend.getRequests().stream().anyMatch(r -> r.method.equals("GET") && r.path.endsWith("/new/get?page=2")));
    }

    private void reply(String path, String json) throws Exception {
        backend.answerAt(path, json);
    }

    private List<Object> send(String path) throws InterruptedException {
        return send(NetworkHelper.newRequest(NetworkHelper.buildUrl(path)));
    }

    private List<Object> send(RequestBuilder request) throws InterruptedException {
        List<Object> got = new ArrayList<>();
        request.addParam("page", 2).execute(new IResponse<Theme>() {
            @Override
            public void onSuccess(Theme theme) {
                got.add(theme);
            }

            @Override
            public void onFailure(String code, String message) {
                got.add("failure");
            }
        });
        for (int i = 0; i < 500 && got.isEmpty(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return got;
    }
}
