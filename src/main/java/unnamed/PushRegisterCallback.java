/*
 * Receives the push service's result callbacks. Only onRegister acts: when its result code is 0,
 * it passes the registration id to PushTokenManager as token type 4. Every other callback does
 * nothing, and the provider argument is accepted but not kept.
 */
package unnamed;

import android.content.Context;

import com.heytap.msp.push.callback.ICallBackResultService;
import com.obraren.stepaward.push.PushTokenManager;

class PushRegisterCallback implements ICallBackResultService {
    /**
     * The context given at construction is used to look up PushTokenManager on each successful
     * registration.
     */
    final private Context appContext;

    PushRegisterCallback(PushProviderImpl provider, Context context) {
        this.appContext = context;
    }

    @Override
    public void onRegister(int i, String s) {
        // Any non-zero code is ignored, so a failed registration makes no token update.
        if (i == 0) {
            PushTokenManager.getInstance(appContext).updateToken(4, s);
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

    }

    @Override
    public void onUnRegister(int i) {
        for (int i2 = 0; i2 < 10; i2++) {

        }
    }

    @Override
    public void onGetPushStatus(int i, int i1) {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void onSetPushTime(int i, String s) {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    public void onGetNotificationStatus(int i, int i1) {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void onError(int i, String s) {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }
}
