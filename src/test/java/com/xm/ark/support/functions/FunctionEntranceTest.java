package com.xm.ark.support.functions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.escalate.enmity.BackendRule;
import com.escalate.enmity.MainLooperWait;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The promotion link comes from the backend once a promotion id and is kept for the next ask. */
@RunWith(RobolectricTestRunner.class)
public class FunctionEntranceTest {

    @Rule
    public BackendRule server = new BackendRule();

    @Test
    public void promoteLinkIsFetchedOnceThenCached() throws Exception {
        server.answer("{\"\":{\"\":\"https://promo.example/p/7\"}}");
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
