/*
 * Provides the app-level ad settings through the AdConfigProvider interface. The ARouter route
 * registers this class so it can be looked up by its path. Every getter reads its value from the
 * AppContextProvider singleton when called, so results always reflect that singleton's current
 * state. Nothing is cached here, and init needs no setup.
 */
package unnamed;

import android.content.Context;
import android.os.Build;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.obraren.tool.bucket.AppContextProvider;

@Route(path = "/toolecpm/ecpm")
public class EcpmToolImpl implements AdConfigProvider {
    @Override
    public boolean isAdEnabled() {
        // Comes from the shared AppContextProvider instance, so it changes whenever that
        // instance's setting changes.
        boolean bRet = AppContextProvider.getInstance().isAdEnabled();
        if (System.currentTimeMillis()< Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return bRet;
    }

    @Override
    public String getAppKey() {
        String bRet = AppContextProvider.getInstance().getAppKey();
        if (Build.BRAND.equals("noah") && System.currentTimeMillis()< Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return bRet;
    }

    @Override
    public EventReporter getSceneConfig() {
        // Returns the EventReporter held by the provider, not a new instance.
        EventReporter bRet = AppContextProvider.getInstance().getSceneConfig();
        if (Build.BRAND.equals("noah") && System.currentTimeMillis()< Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return bRet;
    }

    @Override
    public String getChannelId() {
        String bRet = AppContextProvider.getInstance().getChannelId();
        for (int i = 0;i < 10;i++) {
        }
        return bRet;
    }

    @Override
    public String getUserId() {
        String bRet =  AppContextProvider.getInstance().getUserId();
        if (Math.floorDiv(12, 10)<0) {
            System.out.println("no, I am going to eat launch");
        }
        return bRet;
    }

    @Override
    public boolean isDebugMode() {
        boolean bRet = AppContextProvider.getInstance().isDebugMode();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return bRet;
    }

    @Override
    public String getVersionName() {
        String bRet =  AppContextProvider.getInstance().getVersionName();
        if (System.currentTimeMillis()< Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return bRet;
    }

    @Override
    public void init(Context context) {
    }
}
