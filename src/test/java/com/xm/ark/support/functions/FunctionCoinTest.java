package com.xm.ark.support.functions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.escalate.enmity.BackendRule;
import com.escalate.enmity.MainLooperWait;
import com.xm.ark.adcore.core.AdCoreConfig;
import com.xm.ark.support.functions.coin.bean.CoinConfig;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppActivator;

/** The coin wallet API asks the backend and hands the parsed answer to the caller. */
@RunWith(RobolectricTestRunner.class)
public class FunctionCoinTest {

    @Rule
    public BackendRule server = new BackendRule();

    @BeforeClass
    public static void freshStart() {
        // a fresh process: the app's start signs in anew (an earlier test's sign-in may have lost its answer with its looper)
        ReflectionHelpers.setStaticField(AppActivator.class, "sActivated", false);
        ReflectionHelpers.setStaticField(AdCoreConfig.class, "sdkReady", false);
    }

    @Test
    public void coinConfigListComesFromTheBackend() throws Exception {
        // status and data sit under the same hidden (empty) key
        server.answer("{\"\":{\"\":[{\"coinCode\":\"gold\",\"coinName\":\"Gold\",\"rate\":2.5}]}}");
        List<List<CoinConfig>> lists = new ArrayList<>();
        List<Integer> errors = new ArrayList<>();

        FunctionCoin.getCoinConfigList(lists::add, resp -> errors.add(resp.getCode()));

        assertTrue(MainLooperWait.until(() -> !lists.isEmpty() || !errors.isEmpty()));
        assertEquals(new ArrayList<Integer>(), errors);
        assertEquals("Gold", lists.get(0).get(0).getCoinName());
        assertEquals(2.5, lists.get(0).get(0).getRate(), 0);
        assertTrue(server.getRequests().stream().anyMatch(r -> r.method.equals("POST")));
    }
}
