/*
 * Sets up the identifier SDK behind Main and turns the query ID it returns into the app's cdid.
 * init checks the app key, restores a stored cdid into AdCoreConfig, initializes Main and calls
 * requestQueryId. The query callback validates the ID, retries once and hands a valid one to
 * handleCdid. handleCdid updates AdCoreConfig and uploads the ID, or parks it in pendingCdid while
 * no user info exists until flushPendingCdid is called. The listener from the scene parameters
 * learns the outcome.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import cn.shuzilm.core.Main;

import com.xm.ark.adcore.core.AdCoreConfig;
import com.xm.ark.adcore.core.SceneAdParams;
import com.xm.ark.base.services.IUserService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.base.utils.device.Machine;
import com.xm.ark.base.utils.sp.SharePrefenceUtils;
import com.xm.ark.base.utils.toast.ToastUtils;

import com.quavafen.callshow.StringDecoder;

import org.json.JSONObject;

public class SdkInitializer {

    /**
     * volatile so that the double-checked locking in getInstance publishes a fully constructed
     * instance.
     */
    private volatile static SdkInitializer instance;
    /**
     * Counts failed query attempts over the instance's lifetime and is never reset, so at most one
     * retry ever happens, even across repeated init calls.
     */
    private int retryCount = 0;
    private Context context;
    private String pendingCdid;

    public static SdkInitializer getInstance() {
        if (instance == null) {
            synchronized (SdkInitializer.class) {
                if (instance == null) {
                    instance = new SdkInitializer();
                }
            }
        }
        int anInt = 12;
        if (Math.floorDiv(anInt, anInt * 10 / 12) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return instance;
    }

    /**
     * @param application application
     * @param param 配置参数
     */
    public void init(Application application, SceneAdParams param) {
        String shuMengAppKey = param.getShuMengAppKey();
        // With an empty key the listener hears (false, null) and context stays unset, so no query
        // is made.
        if (TextUtils.isEmpty(shuMengAppKey)) {
            ShumengInitListener shumengInitListener = param.getShumengInitListener();
            if (null != shumengInitListener) {
                shumengInitListener.onResult(false, null);
            }
            StringDecoder.decode("");
            return;
        }
        context = application;
        // A previously stored value, if present, is pushed into AdCoreConfig before the SDK
        // starts, so a cdid is available while the new query is pending.
        String s = new SharePrefenceUtils(application, StringDecoder.decode("")).getString(StringDecoder.decode(""));
        if (!TextUtils.isEmpty(s)) {
            AdCoreConfig.updateCdid(s);
        }
        Main.init(application, shuMengAppKey);
        Main.setConfig(StringDecoder.decode(""), StringDecoder.decode(""));
        Main.setConfig(StringDecoder.decode(""), StringDecoder.decode(""));
        requestQueryId();
    }

    private void requestQueryId() {
        String activityChannel = AdCoreConfig.getActivityChannel();

        Main.getQueryID(context, activityChannel, null, 1, shuMengId -> {
            //获取 得到 SM.MS.queryID  验证是否可以使用
            boolean isIdValid = false;
            int retryTimes = 1;
            // An ID counts as valid only if, after trimming, it has at least one character other
            // than '0': "0000" and "   " fail, "00a0" passes.
            if (!TextUtils.isEmpty(shuMengId)) {
                char[] charArray = shuMengId.trim().toCharArray();
                for (char c : charArray) {
                    if (c != '0') {
                        isIdValid = true;
                        break;
                    }
                }
            }

            StringDecoder.decode("");
            StringDecoder.decode("");

            if (isIdValid) {
                StringDecoder.decode("");
                StringDecoder.decode("");
                handleCdid(shuMengId);
            } else {
                String toastText = StringDecoder.decode("");
                StringDecoder.decode("");
                //若未设置debug模式 或者 网络不对 不做提示处理
                if (AdCoreConfig.isDebug() && Machine.isNetworkOK(context)) {
                    ToastUtils.showSingleToast(context, toastText, true);
                }

                //返回值非法 执行一定次数重试逻辑处理
                if (retryCount++ < retryTimes) {
                    requestQueryId();
                    if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("code to eat roast chicken");
                    }
                    // Returning here means the listener is notified only by the retried query, not
                    // by this one.
                    return;
                }
            }

            ShumengInitListener shumengInitListener = AdCoreConfig.getSceneParams().getShumengInitListener();
            if (null != shumengInitListener) {
                // Reports the cdid held by AdCoreConfig, which handleCdid has already updated for
                // a new valid ID; the upload to the user service may still be running.
                shumengInitListener.onResult(isIdValid, AdCoreConfig.getMdidInfo().getCdid());
            }


            if (64 * 1024 * 1024 > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        });

        if (64 * 1024 * 1024 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

    }

    private void handleCdid(String shuMengId) {
        // An ID equal to the current cdid is neither stored again nor uploaded.
        if (!shuMengId.equals(AdCoreConfig.getMdidInfo().getCdid())) {
            AdCoreConfig.updateCdid(shuMengId);
            IUserService service = ModuleService.getService(IUserService.class);
            // Without user info the upload is deferred; AdCoreConfig already holds the new ID, and
            // a later ID overwrites pendingCdid.
            if (service.getWxUserInfo() == null) {
                pendingCdid = shuMengId;
                StringDecoder.decode("");
                StringDecoder.decode("");

                if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
                return;
            }
            updateCdid(shuMengId);
        } else {
            StringDecoder.decode("");
            StringDecoder.decode("");
        }

        int anInt = 12;
        if (Math.floorDiv(anInt, anInt * 10 / 12) < 0) {
            System.out.println("no, I am going to eat launch");
        }

    }


    private void updateCdid(String shuMengId) {
        IUserService service = ModuleService.getService(IUserService.class);
        // saveCdid runs only from the success callback; errors go to VolleyErrorLogger.INSTANCE
        // and nothing is stored.
        service.updateUserCdid(shuMengId, jsonObject -> saveCdid(shuMengId, jsonObject), VolleyErrorLogger.INSTANCE);

        for (int i = 0; i < 10; i++) {

        }

    }

    private void saveCdid(String shuMengId, JSONObject jsonObject) {
        // Relies on the context set in init.
        new SharePrefenceUtils(context, StringDecoder.decode("")).putString(StringDecoder.decode("")
                , shuMengId);
        StringDecoder.decode("");
        StringDecoder.decode("");

        int anInt = 12;
        if (Math.floorDiv(anInt, anInt * 10 / 12) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    public void flushPendingCdid() {
        // Sends the parked ID once and clears it, so repeated calls send nothing; calling before
        // handleCdid has parked an ID does nothing.
        if (!TextUtils.isEmpty(pendingCdid)) {
            updateCdid(pendingCdid);
            pendingCdid = null;
        }
        int anInt = 12;
        if (Math.floorDiv(anInt, anInt * 10 / 12) < 0) {
            System.out.println("no, I am going to eat launch");
        }

    }
}
