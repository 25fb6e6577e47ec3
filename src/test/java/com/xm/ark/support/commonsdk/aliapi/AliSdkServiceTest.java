package com.xm.ark.support.commonsdk.aliapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.escalate.enmity.BackendRule;
import com.escalate.enmity.MainLooperWait;
import com.xm.ark.base.beans.ali.AliLoginResult;
import com.xm.ark.base.beans.ali.IAliCallback;
import com.xm.ark.base.services.IAliSdkService;
import com.xm.ark.base.services.ModuleService;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** Alipay sign-in: the SDK asks the backend for the sign first; without one the caller gets the failure. */
@RunWith(RobolectricTestRunner.class)
public class AliSdkServiceTest {

    @Rule
    public BackendRule server = new BackendRule();

    @Test
    public void signInWithoutASignFromTheBackendReportsFailure() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> outcomes = new ArrayList<>();

        ModuleService.getService(IAliSdkService.class).callAliLoginAuthorize(activity, false, new IAliCallback() {
            @Override
            public void onLoginSuccessful(AliLoginResult result) {
                outcomes.add("success");
            }

            @Override
            public void onLoginFailure(String msg) {
                outcomes.add("failure");
            }
        });

        assertTrue(MainLooperWait.until(() -> !outcomes.isEmpty()));
        assertEquals(List.of("failure"), outcomes);
        assertTrue(server.getRequests().stream().anyMatch(r -> r.method.equals("POST")));
    }
}
