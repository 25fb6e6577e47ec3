package com.quavafen.callmodule.call;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.telecom.Call;
import android.view.View;
import android.widget.RemoteViews;
import android.widget.TextView;

import com.quavafen.callmodule.R;
import com.quavafen.callmodule.ui.activity.CallActivity;
import com.quavafen.callmodule.ui.fragment.DialFragment;
import com.quavafen.callmodule.ui.view.InCallNotifyViewAgent;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.CallDetailsBuilder;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * A call the system hands the in-call service opens the call screen; its hang-up and the in-call notification's
 * speaker button reach the telecom call through CallManager.
 */
@RunWith(RobolectricTestRunner.class)
public class CallManagerTest {

    private static final String NUMBER = "13800138000";
    private final Application app = RuntimeEnvironment.getApplication();
    /** What the app asked of telecom (the call's adapter). */
    private final List<String> telecom = new ArrayList<>();

    @SuppressWarnings({"unchecked", "rawtypes"})
    private Call incomingCall(String number) throws Exception {
        Class adapterInterface = Class.forName("com.android.internal.telecom.IInCallAdapter");
        Object binder = Proxy.newProxyInstance(adapterInterface.getClassLoader(), new Class<?>[]{adapterInterface},
                (proxy, method, args) -> { telecom.add(method.getName()); return null; });
        Class adapterClass = Class.forName("android.telecom.InCallAdapter");
        Object adapter = ReflectionHelpers.callConstructor(adapterClass, ClassParameter.from(adapterInterface, binder));
        Call call = ReflectionHelpers.callConstructor(Call.class,
                ClassParameter.from((Class) Class.forName("android.telecom.Phone"), null), ClassParameter.from(String.class, "call"),
                ClassParameter.from(adapterClass, adapter), ClassParameter.from(String.class, app.getPackageName()),
                ClassParameter.from(int.class, 35));
        shadowOf(call).setDetails(CallDetailsBuilder.newBuilder().setHandle(Uri.fromParts("tel", number, null)).build());
        shadowOf(call).setState(Call.STATE_RINGING);
        Robolectric.buildService(CallService.class).create().get().onCallAdded(call);
        return call;
    }

    private CallActivity callScreen() {
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(CallActivity.class.getName(), intent.getComponent().getClassName());
        CallActivity activity = Robolectric.buildActivity(CallActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void aRingingCallOpensTheDialPageWhoseHangUpRejectsIt() throws Exception {
        // the call screen's extras for each call state share the one hidden (empty) key: it takes the first, the dial page
        incomingCall(NUMBER);
        CallActivity ringing = callScreen();
        assertTrue(ringing.getSupportFragmentManager().findFragmentById(R.id.fragment_call_container) instanceof DialFragment);
        assertEquals(NUMBER, ((TextView) ringing.findViewById(R.id.tv_phone_number)).getText().toString());
        ringing.findViewById(R.id.btn_hang_up).performClick();
        assertTrue(telecom.contains("rejectCall"));
    }

    @Test
    public void theInCallNotificationTogglesTheSpeaker() throws Exception {
        Call call = incomingCall(NUMBER);
        shadowOf(call).setState(Call.STATE_ACTIVE);
        RemoteViews views = new RemoteViews(app.getPackageName(), R.layout.notification_layout);
        new InCallNotifyViewAgent(views, app);
        View shown = views.apply(app, null);
        boolean speaker = CallManager.getInstance().isVoiceEnabled();
        shown.findViewById(R.id.incall_voice_tv).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(!speaker, CallManager.getInstance().isVoiceEnabled());
    }
}
