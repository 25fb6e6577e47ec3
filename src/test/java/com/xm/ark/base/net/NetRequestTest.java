package com.xm.ark.base.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.android.volley.Request;
import com.escalate.enmity.BackendRule;
import com.xm.ark.base.R;
import com.xm.ark.encode.EncodeUtils;
import com.xm.ark.support.functions.withdraw.controller.WithdrawController;
import com.xm.ark.support.functions.withdraw.controller.WithdrawNetController;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;


import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The SDK's backend requests: a net controller's request, the encrypted request, the zipped one's headers, and the error shown for a failed one. */
@RunWith(RobolectricTestRunner.class)
public class NetRequestTest {

    @Rule
    public BackendRule backend = new BackendRule();
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void aControllersRequestReachesTheBackendAndItsDataTheListener() throws Exception {
        // the SDK's paths and reply fields are hidden (empty): one reply for every path, data under the empty key
        reply("{\"\":{\"money\":5}}");
        List<JSONObject> got = new ArrayList<>();
        new WithdrawNetController(app).pointsWithdrawPage("user-1", got::add, error -> got.add(null));
        await(() -> !got.isEmpty());
        assertEquals(5, got.get(0).getInt("money"));
        assertTrue(backend.getRequests().stream().anyMatch(r -> r.method.equals("POST") && r.body.contains("user-1")));
    }

    @Test
    public void anEncryptedRequestSendsItsBodyEncryptedAndDecryptsTheReply() throws Exception {
        reply(EncodeUtils.encryptText("{\"\":{\"coin\":7}}"));
        List<JSONObject> got = new ArrayList<>();
        SecurityNetRequest.requestBuilder(app).Url(NetSeverUtils.getUrl(NetSeverUtils.getBaseHost(), "", ""))
                .Json(new JSONObject().put("coin", 3)).Success(got::add).Fail(error -> got.add(null)).build().request();
        await(() -> !got.isEmpty());
        assertEquals(7, got.get(0).getInt("coin"));
        assertTrue(backend.getRequests().stream().anyMatch(r -> EncodeUtils.decryptText(r.body).contains("\"coin\":3")));
    }

    @Test
    public void aFailedRequestIsShownByTheNetErrorHandler() throws Exception {
        // nothing to answer with: the backend replies 404
        WithdrawController.getIns(app).withdraw();
        String shown = app.getString(R.string.sceneAdSdk_network_error_server_error_tips);
        await(() -> shown.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(shown, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aGzipRequestWithoutHeadersOfItsOwnStillNamesItsEncoding() throws Exception {
        Map<String, String> headers = new QuavafenJsonObjectGzipRequest(Request.Method.POST, "http://localhost/",
                new JSONObject(), "", response -> { }, error -> { }).getHeaders();
        assertEquals(1, headers.size());
    }

    private void reply(String text) throws Exception {
        backend.answer(text);
    }

    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
