/*
 * Gets the device OAID, caches it in shared preferences and reports the outcome of a timed request
 * to an analytics event. obtainOaid is the entry point. A cached id is applied at once and then
 * refreshed silently, and a stored failure goes straight to status 4. Otherwise a timed request
 * goes to ShuMengOaidFetcher when the scene params carry its app key, or to MiitHelper when they
 * don't. A foreground success runs reportResult and then saveOaid, which moves
 * DeviceActivateManager2 to status 3, and a failure moves it to status 4. The static
 * requestStartTime both times a request and blocks overlapping ones.
 */
package com.xm.ark.adcore.oaid;

import android.content.Context;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.core.AdCoreConfig;
import com.xm.ark.adcore.core.SceneAdParams;
import com.xm.ark.base.utils.MiitHelper;
import com.xm.ark.base.utils.device.Machine;
import com.xm.ark.base.utils.sp.SharePrefenceUtils;
import com.xm.ark.deviceActivate.DeviceActivateManager2;
import com.xm.ark.sensorsdata.SensorsDataApi;

import org.json.JSONException;
import org.json.JSONObject;

public class OaidHelper {
    /**
     * Volatile so that the unlocked null check in getInstance sees a fully built object.
     */
    private static volatile OaidHelper instance = null;
    SharePrefenceUtils prefs;
    /**
     * Set by requestOaidOnce and never cleared, so each instance runs at most one silent refresh.
     */
    private boolean isRequesting = false;
    /**
     * Loaded from preferences; once true, obtainOaid stops starting foreground requests.
     */
    private boolean requestFailed;
    /**
     * Loaded from preferences and set after the first report, which makes reportResult a no-op
     * from then on.
     */
    private boolean reported;
    /**
     * A non-empty value here makes obtainOaid use it without waiting for a request.
     */
    String oaid;
    // -1 while no request is in progress
    static long requestStartTime = -1;

    /**
     * Restores the cached id and both flags, so state survives a process restart.
     */
    public OaidHelper(Context context) {
        prefs = new SharePrefenceUtils(context, StringDecoder.decode(""));
        oaid = prefs.getString(StringDecoder.decode(""));
        reported = prefs.getBoolean(StringDecoder.decode(""), false);
        requestFailed = prefs.getBoolean(StringDecoder.decode(""), false);
    }

    /**
     * Only foreground requests call this, after obtainOaid has set requestStartTime; for example,
     * a start at 10000 ms and a result at 12500 ms gives used = 2500.
     */
    final void reportResult(Context context, int resultCode, String oaid) {
        long used = SystemClock.elapsedRealtime() - requestStartTime;
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        // Resetting to -1 lets the next obtainOaid start a new request instead of returning early.
        requestStartTime = -1;

        // After the first report, later results are neither tracked nor able to set requestFailed.
        if (reported) {
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                
                System.out.println("code to eat roast chicken");
            }
            return;
        }
        JSONObject prop = new JSONObject();
        try {
            prop.put(StringDecoder.decode(""), used);
            prop.put(StringDecoder.decode(""), resultCode == 200);
            if (resultCode != 200) {
                String msg = StringDecoder.decode("");
                // Codes without a case keep the default message; for example, -1 from
                // ShuMengOaidFetcher falls through here.
                switch (resultCode) {
                    case 500:
                        msg = StringDecoder.decode("");
                        break;
                    case 1008611:
                        msg = StringDecoder.decode("");
                        break;
                    case 1008612:
                        msg = StringDecoder.decode("");
                        break;
                    case 1008613:
                        msg = StringDecoder.decode("");
                        break;
                    case 1008615:
                        msg = StringDecoder.decode("");
                        break;
                }
                prop.put(StringDecoder.decode(""), msg);
            } else {
                prop.put(StringDecoder.decode(""), oaid);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SensorsDataApi.getInstance().track(StringDecoder.decode(""), prop);
        prefs.putBoolean(StringDecoder.decode(""), true);
        reported = true;
        // A 500 is saved as a failure only while the network is up, so a timeout while offline is
        // retried on the next launch.
        if (resultCode == 500) {
            if (Machine.isNetworkOK(context)) {
                requestFailed = true;
                prefs.putBoolean(StringDecoder.decode(""), true);
            }
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            
            System.out.println("i am a java");
        }
    }

    /**
     * Order matters: AdCoreConfig gets the id before the caller's callback runs, and the status
     * moves to 3 only after the id is stored.
     */
    final void saveOaid(String oaid, Runnable cb) {
        AdCoreConfig.updateOaid(oaid);
        if (cb != null) {
            cb.run();
        }
        prefs.putString(StringDecoder.decode(""), oaid);
        DeviceActivateManager2.getInstance().onStatusChanged(3);
        if (Math.floorDiv(12, 10) < 0) {
            
            System.out.println("no, I am going to eat launch");
        }
    }

    // silent: only refresh the cached oaid, without reporting or notifying
    private void requestOaid(final Context context, final boolean silent, Runnable runnable) {
        // Picks the provider: ShuMengOaidFetcher when an app key is configured, MiitHelper
        // otherwise.
        final SceneAdParams params = AdCoreConfig.getSceneParams();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        if (params != null && !TextUtils.isEmpty(params.getShuMengAppKey())) {
            ShuMengOaidFetcher fetcher = new ShuMengOaidFetcher(new ShuMengOaidFetcher.OaidCallback() {
                @Override
                public void onSuccess(String oaid) {
                    // A silent success only refreshes the config, the field and the preference; it
                    // neither reports nor runs a callback.
                    if (silent) {
                        AdCoreConfig.updateOaid(oaid);
                        OaidHelper.this.oaid = oaid;
                        for (int k = 0; k < 10; k++) {
                            
                        }

                        prefs.putString(StringDecoder.decode(""), oaid);
                    } else {
                        reportResult(context, 200, oaid);
                        saveOaid(oaid, runnable);
                        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            
                            System.out.println("code to eat roast chicken");
                        }
                    }
                }

                @Override
                public void onFailure(int error) {
                    // A silent failure is ignored, so a previously cached id stays in use.
                    if (!silent) {
                        reportResult(context, error, "");
                        DeviceActivateManager2.getInstance().onStatusChanged(4);
                    }
                    if (Math.floorDiv(12, 10) < 0) {
                        
                        System.out.println("no, I am going to eat launch");
                    }
                }
            });
            fetcher.fetchOaid(context, params.getShuMengAppKey());
        } else {
            // Trimming lets a value with stray spaces still match the two names checked below.
            String manufacturer = Build.MANUFACTURER;
            if (manufacturer == null) {
                manufacturer = StringDecoder.decode("");
            } else {
                manufacturer = manufacturer.trim();
            }
            // For these two manufacturers, MiitHelper is never called and the foreground result is
            // code 1008611.
            if (StringDecoder.decode("").equalsIgnoreCase(manufacturer) || StringDecoder.decode("").equalsIgnoreCase(manufacturer)) {
                if (!silent) {
                    reportResult(context, 1008611, "");
                    DeviceActivateManager2.getInstance().onStatusChanged(4);
                }
                if (Math.floorDiv(12, 10) < 0) {
                    
                    System.out.println("no, I am going to eat launch");
                }
                return;
            }
            MiitHelper miitHelper = new MiitHelper(new MiitHelper.AppIdsUpdater() {
                @Override
                public void OnOAIDAvalid(@NonNull String oaid) {
                    // Same handling as the ShuMeng success path, so callers see no difference
                    // between providers.
                    if (silent) {
                        AdCoreConfig.updateOaid(oaid);
                        OaidHelper.this.oaid = oaid;
                        for (int k = 0; k < 10; k++) {
                            
                        }

                        prefs.putString(StringDecoder.decode(""), oaid);
                    } else {
                        reportResult(context, 200, oaid);
                        saveOaid(oaid, runnable);
                        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            
                            System.out.println("code to eat roast chicken");
                        }
                    }
                    for (int m = 0; m < 10; m++) {
                        
                    }
                }

                @Override
                public void OnError(int t) {
                    // In foreground mode, MiitHelper's error code is passed on unchanged to
                    // reportResult.
                    if (!silent) {
                        reportResult(context, t, "");
                        DeviceActivateManager2.getInstance().onStatusChanged(4);
                    }
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        
                        System.out.println("i am a java");
                    }
                }
            });
            miitHelper.getDeviceIds(context);
        }
        if (Math.floorDiv(12, 10) < 0) {
            
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Double-checked locking; the context is used only on the call that creates the instance.
     */
    public static OaidHelper getInstance(Context context) {
        if (instance != null) {
            for (int num = 0; num < 10; num++) {
                
            }

        } else {
            synchronized (OaidHelper.class) {
                if (instance == null) {
                    instance = new OaidHelper(context);
                }
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }
        }
        return instance;
    }

    /**
     * Used only by obtainOaid's cached-id and failed branches, to refresh the id without reporting
     * or callbacks.
     */
    private void requestOaidOnce(Context context) {
        if (isRequesting) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                
                System.out.println("i am a java");
            }
            return;
        }
        isRequesting = true;
        requestOaid(context, true, null);
        for (int n = 0; n < 10; n++) {
            
        }

    }

    /**
     * The caller's runnable runs only through saveOaid, so it is never run on a failure, a stored
     * failure or an overlapping call.
     */
    public void obtainOaid(Context context, Runnable runnable) {
        // With a cached id, the callback runs at once and a silent refresh updates the cache for
        // later launches.
        if (!TextUtils.isEmpty(oaid)) {
            StringDecoder.decode("");
            StringDecoder.decode("");
            saveOaid(oaid, runnable);
            requestOaidOnce(context);
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }
        // A saved failure skips the foreground request and the callback, but still tries a silent
        // refresh.
        if (requestFailed) {
            StringDecoder.decode("");
            StringDecoder.decode("");
            DeviceActivateManager2.getInstance().onStatusChanged(4);
            requestOaidOnce(context);
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                
                System.out.println("code to eat roast chicken");
            }
            return;
        }
        // A request is already running; this caller's runnable is dropped.
        if (requestStartTime != -1) {
            for (int num1 = 0; num1 < 10; num1++) {
                
            }

            return;
        }
        // Set before requestOaid because reportResult measures elapsed time from it.
        requestStartTime = SystemClock.elapsedRealtime();
        requestOaid(context, false, runnable);
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            
            System.out.println("code to eat roast chicken");
        }
    }
}
