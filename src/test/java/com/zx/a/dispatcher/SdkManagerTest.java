package com.zx.a.dispatcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.util.Base64;

import com.escalate.enmity.BackendRule;
import com.zx.sdk.api.Callback;
import com.zx.sdk.api.SAIDCallback;
import com.zx.sdk.api.ZXID;
import com.zx.sdk.api.ZXIDChangedListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

import backend.BackendServer;

import org.json.JSONArray;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The device-ID SDK's start: the device registration at the backend, the error upload, then the queries of an unregistered device. */
@RunWith(RobolectricTestRunner.class)
public class SdkManagerTest {

    @Rule
    public BackendRule backend = new BackendRule(); // an empty data folder: the backend refuses the registration (404)
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void initRegistersTheDeviceUploadsTheRefusalAndTheQueriesFindNoId() throws Exception {
        SdkManager.init(app);
        for (int i = 0; i < 500 && backend.getRequests().size() < 2; i++) Thread.sleep(20);
        List<BackendServer.Request> requests = backend.getRequests();
        // the registration: the system and the app info, encoded by the native library
        assertEquals(2, new JSONArray(open(requests.get(0).body)).length());
        // the refusal goes up as an event: its action and the error
        JSONArray event = new JSONArray(open(requests.get(1).body));
        assertTrue(event.toString(), event.getString(1).contains("RuntimeException"));

        // the device is not registered: no id is cached and no SAID can be made
        List<String> answers = new ArrayList<>();
        ThreadPoolManager.InstanceHolder.instance.serialExecutor.submit(new IdCallbackTask(SdkManager.getInstance(), app, new Callback() {
            @Override
            public void onSuccess(String id) {
                answers.add("id:" + id);
            }

            @Override
            public void onFailed(int code, String message) {
                answers.add("id failed:" + code);
            }
        })).get();
        ThreadPoolManager.InstanceHolder.instance.serialExecutor.submit(new SaidTask(SdkManager.getInstance(), "sdk", "key", "", "", "",
                app.getPackageName(), new SAIDCallback() {
            @Override
            public void onSuccess(String said) {
                answers.add("said:" + said);
            }

            @Override
            public void onFailed(int code, String message) {
                answers.add("said failed:" + code);
            }
        })).get();
        assertEquals(Arrays.asList("id:", "said failed:10001"), answers);
    }

    /** The body as the native library encoded it. */
    private static String open(String body) {
        return new String(Base64.decode(body, Base64.NO_WRAP), java.nio.charset.StandardCharsets.UTF_8);
    }

    @Test
    public void aChangeListenerWaitsPastAFailedResultForTheNextOne() {
        IdChangeDispatcher dispatcher = new IdChangeDispatcher();
        List<ZXID> changes = new ArrayList<>();
        LinkedList<ZXIDChangedListener> listeners = new LinkedList<>();
        listeners.add(changes::add);
        dispatcher.listenersByKey.put("app", listeners);
        dispatcher.onResult("{\"\":1}"); // the status and the data stand under hidden (empty) names
        assertEquals(0, changes.size());
        dispatcher.onResult("{\"\":0}");
        assertEquals(1, changes.size());
    }
}
