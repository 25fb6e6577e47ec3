package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.obraren.stepaward.push.PushTokenManager;
import com.vivo.push.IPushActionListener;
import com.vivo.push.PushClient;

/**
 * Answer of vivo push's turn-on: on success (state 0) the registration id is handed to the push
 * token store as the vivo channel's token (channel 6, as {@link PushProviderImpl} numbers them).
 */
final class VivoTurnOnListener implements IPushActionListener {

    private final Context appContext;

    VivoTurnOnListener(Context context) {
        this.appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    @Override
    public void onStateChanged(int state) {
        if (state == 0) {
            String regId = PushClient.getInstance(appContext).getRegId();
            if (!TextUtils.isEmpty(regId)) {
                PushTokenManager.getInstance(appContext).updateToken(6, regId);
            }
        }
    }
}
