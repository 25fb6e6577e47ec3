package unnamed;

import android.content.Context;

/**
 * The push channel's network side, one for the app; {@link PushProviderImpl} takes it before it
 * asks the server which push channel to register with.
 */
public final class PushNetController {

    private static volatile PushNetController instance;

    private final Context context;

    private PushNetController(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static PushNetController getInstance(Context context) {
        if (instance == null) {
            synchronized (PushNetController.class) {
                if (instance == null) {
                    instance = new PushNetController(context);
                }
            }
        }
        return instance;
    }

    public Context getContext() {
        return context;
    }
}
