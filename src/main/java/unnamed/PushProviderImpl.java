/*
 * Sets up push registration, choosing a push service by ROM type. init stores the application
 * context that initGetuiPush uses, so init must run before any path that reaches initGetuiPush.
 * init2 picks a ROM type, upgrading type 1 to 4 when HeytapPushManager reports support, then asks
 * the checkCS endpoint whether that type is allowed. A true status registers with the chosen type,
 * while a false status, a parse error or a request failure registers with type 1.
 * registerByChannel handles 2, 4, 5 and 6 specially and sends any value outside 2 to 6 to
 * initGetuiPush.
 */
package unnamed;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.heytap.msp.push.HeytapPushManager;
import com.igexin.sdk.PushManager;
import com.vivo.push.PushClient;
import com.vivo.push.util.VivoPushException;
import com.xm.ark.base.utils.device.AppUtils;
import com.obraren.stepaward.push.PushRegistrar;
import com.obraren.tool.network.NetworkHelper;
import com.obraren.tool.network.request.RequestBuilder;
import com.obraren.tool.network.request.RequestBuilderImpl;
import com.obraren.tool.network.response.IResponse;
import com.obraren.tool.router.RouterServices;
import com.obraren.tool.utils.DeviceInfo;
import com.obraren.tool.utils.NetworkFlag;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

@Route(path = "/push/provider/PushProviderService")
public class PushProviderImpl implements AdSdkProvider {
    private Context appContext;
    /**
     * Set by init2 and read only for type 6 when notifications are enabled, where it picks
     * registerVivoPush over initGetuiPush.
     */
    private boolean pushEnabled = false;

    @Override
    public void init(Context context) {
        this.appContext = context.getApplicationContext();
    }

    @Override
    public void init2(final Context context, boolean z) {
        final Context applicationContext = context.getApplicationContext();
        this.pushEnabled = z;
        int romType = DeviceInfo.getRomType();
        // HeytapPushManager is initialized before isSupportPush is queried, with NetworkFlag's
        // value passed as the flag.
        HeytapPushManager.init(context, NetworkFlag.getFlag());
        if (1 == romType && HeytapPushManager.isSupportPush(applicationContext)) {
            romType = 4;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        } else {
            for (int i = 0; i < 10; i++) {}
        }
        PushNetController pushNetController = PushNetController.getInstance(applicationContext);
        // The callback captures this final copy because romType is reassigned above and cannot be
        // captured directly.
        final int i = romType;
        IResponse response = new IResponse() {
            @Override
            public void onFailure(String str, String str2) {
                // A request failure registers with type 1 using the application context, whereas
                // the success path uses the caller's context.
                PushProviderImpl.this.registerByChannel(applicationContext, 1);
                for (int i1 = 0; i1 < 10; i1++) {}
            }

            public void handleResponse(String str) {
                try {
                    // A missing "status" key or non-JSON text throws JSONException and falls back
                    // to type 1.
                    if (new JSONObject(str).getBoolean("status")) {
                        PushProviderImpl.this.registerByChannel(context, i);
                    } else {
                        PushProviderImpl.this.registerByChannel(context, 1);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    PushProviderImpl.this.registerByChannel(context, 1);
                }
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }

            @Override
            public void onSuccess(Object obj) {
                // The payload is cast to String, so any other type throws ClassCastException here.
                handleResponse((String) obj);
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }
        };
        Objects.requireNonNull(pushNetController);
        // Registration happens only inside the callback, so init2 returns before any push service
        // is registered.
        RequestBuilder request = NetworkHelper.newRequest(NetworkHelper.buildUrl("push-service-api/api/pushId/checkCS"));
        Integer type = romType;
        RequestBuilderImpl builder = (RequestBuilderImpl) request;
        builder.addParam("type", type);
        builder.execute(response);
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    public void registerVivoPush(Context context) {
        try {
            // A failure to initialize is only logged, and turnOnPush still runs, reporting through
            // VivoTurnOnListener.
            PushClient.getInstance(context).initialize();
        } catch (VivoPushException e) {
            e.printStackTrace();
        }
        PushClient.getInstance(context).turnOnPush(new VivoTurnOnListener(context));
    }

    public void initGetuiPush() {
        PushManager.getInstance().initialize(this.appContext);
    }

    // Registers with the push service for the given channel type; anything unknown falls back to Getui.
    public void registerByChannel(Context context, int i) {
        // Type 2 registers through PushRegistrar only when the current ROM type is also 2, and
        // otherwise does nothing. Type 3 registers with no service.
        if (i != 2) {
            if (i == 3) {
                boolean isMainProcess = context.getPackageName().equals(AppUtils.getCurProcessName(context));
                int i1 = 0;
                if (isMainProcess) {
                    for (; i1 < 10; i1++) {}
                } else {
                    for (int i2 = 0; i2 < 10; i2++) {}
                }
            } else if (i == 4) {
                try {
                    // NotificationChannel exists from API 26. The channel id and name are both the
                    // package name, with importance 3 (IMPORTANCE_DEFAULT).
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        ((NotificationManager) context.getSystemService("notification")).createNotificationChannel(new NotificationChannel(context.getPackageName(), context.getPackageName(), 3));
                    }
                    // Credentials come from the router's provider. Any exception from channel
                    // creation or registration is logged and swallowed, with no fallback to
                    // another service.
                    HeytapPushManager.register(context, RouterServices.getInstance().getPdProvider().getOppoAppKey(), RouterServices.getInstance().getPdProvider().getOppoAppSecret(), new PushRegisterCallback(this, context));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (i == 5) {
                com.meizu.cloud.pushsdk.PushManager.register(context, RouterServices.getInstance().getPdProvider().getMeizuAppId(), RouterServices.getInstance().getPdProvider().getMeizuAppKey());
            } else if (i != 6) {
                initGetuiPush();
            } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                initGetuiPush();
            } else if (((NotificationManager) context.getApplicationContext().getSystemService("notification")).areNotificationsEnabled()) {
                if (this.pushEnabled) {
                    registerVivoPush(context);
                } else {
                    initGetuiPush();
                }
            } else {
                registerVivoPush(context);
            }
        } else if (DeviceInfo.getRomType() == 2) {
            PushRegistrar.register(context);
        }
    }
}
