/*
 * Builds analytics payloads for ad request, show, click, video and SDK events and uploads them
 * through StatisticsProvider. Each public report method fixes a numeric type and hands off to
 * uploadEvent. uploadEvent assembles a JSONObject from the ad id, method name, parameter, error
 * code, scene request fields, caller extras, the user's current city and the show and click
 * counts. It then maps the type to an event id and flattens one nested object before uploading.
 * One lazily created instance holds the application context and a SessionTracker, which
 * flushEvents drains.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.beans.wx.WxUserLoginResult;
import com.xm.ark.base.common.ad.SceneAdRequest;
import com.xm.ark.base.services.ISdkConfigService;
import com.xm.ark.base.services.IUserService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.statistics.third_party.StatisticsProvider;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class EventReporter2 {

    /**
     * volatile makes the double-checked locking in getInstance publish a fully constructed
     * instance.
     */
    private static volatile EventReporter2 instance;
    private SessionTracker sessionTracker;
    private Context appContext;

    private EventReporter2(Context context) {
        // The application context is kept so this long-lived singleton does not hold on to an
        // Activity.
        appContext = context.getApplicationContext();

        sessionTracker = new SessionTracker(context.getApplicationContext());
    }

    /**
     * Only the first caller's context is used; once the instance exists, later contexts are
     * ignored.
     */
    public static EventReporter2 getInstance(Context context) {
        if (instance == null) {
            synchronized (EventReporter2.class) {
                if (instance == null) {
                    instance = new EventReporter2(context);
                }
            }
        }
        return instance;
    }

    private void reportEvent(String adId, String eventMethodName, String param,
                             int errCode,  int type, SceneAdRequest sceneAdRequest,
                             Map<String, Object> moreParams) {
        // Forwards to uploadEvent with no scene request and no extra parameters.
        uploadEvent(adId,eventMethodName, param, errCode, type, null, moreParams, null);
    }
    private void uploadEvent(String adId, String eventMethodName, String param,
                             int errCode, int type, SceneAdRequest sceneAdRequest,
                             Map<String, Object> moreParams, Map<String,Object> extPrames) {
        String eventId = "";
        JSONObject params = new JSONObject();

        // A non-numeric or null id makes parseInt throw and leaves -1: "12" gives 12, "abc" gives
        // -1.
        int scene_id = -1;
        try {
            scene_id = Integer.parseInt(adId);
        } catch (Exception e) {
        }
        try {
            params.put(StringDecoder.decode(""), scene_id);
            params.put(StringDecoder.decode(""), eventMethodName);
            params.put(StringDecoder.decode(""), type);
            params.put(StringDecoder.decode(""), param);
            // Error codes of zero or below are written as an empty string, so 0 and -1 both appear
            // as "".
            params.put(StringDecoder.decode(""), errCode > 0 ? String
                    .valueOf(errCode) : "");
            params.put(StringDecoder.decode(""),
                    TextUtils.equals(eventMethodName, StringDecoder.decode(""))
                            ? StringDecoder
                            .decode("") : StringDecoder.decode(""));

            // Entrance and source are added only when a scene request is given, which never
            // happens for reportAd or reportAdVideo.
            if (sceneAdRequest != null) {
                params.put(StringDecoder.decode(""), sceneAdRequest
                        .getActivityEntrance());

                params.put(StringDecoder.decode(""), sceneAdRequest
                        .getActivitySource());
            }
            // Caller entries are put after the fixed fields, so a key in moreParams replaces a
            // fixed value with the same name.
            if (moreParams != null) {
                for (Map.Entry<String, Object> entry : moreParams.entrySet()) {
                    params.put(entry.getKey(), entry.getValue());
                }
            }

            // A new map is created when none is passed, so the city can always be added; a map
            // passed by the caller is changed in place.
            if(extPrames == null) {
                extPrames = new HashMap<>();
            }

            //用户位置上报
            IUserService userService = ModuleService.getService(IUserService.class);
            WxUserLoginResult wxUserLoginResult = null != userService ? userService.getWxUserInfo() : null;
            String  currentCity = null;
            // The city stays null when there is no user service or no login result.
            if (wxUserLoginResult != null ) {
                currentCity = wxUserLoginResult.getCurrentCity();
            }
            extPrames.put(StringDecoder.decode(""), currentCity);

            JSONObject ext = new JSONObject(extPrames);
            params.put(StringDecoder.decode(""),ext);

            //显示次数
            ISdkConfigService service2 = ModuleService.getService(ISdkConfigService.class);
            // Counts are added only when positive, so zero show or click counts leave their keys
            // out.
            int adShowTimes = service2.getAdShowTimes(appContext);
            if(adShowTimes > 0){
                params.put(StringDecoder.decode(""),adShowTimes);
            }

            //点击次数
            int adClickTimes = service2.getAdClickTimes(appContext);
            if(adClickTimes > 0){
                params.put(StringDecoder.decode(""),adClickTimes);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Only types 0, 1, 3, 4 and 5 select an event id. Any other type leaves eventId empty, and
        // the method returns without uploading.
        switch (type) {
            case 3:
                eventId = StringDecoder.decode("");
                break;
            case 4:
                eventId = StringDecoder.decode("");
                break;
            case 5:
                eventId = StringDecoder.decode("");
                break;
            case 1:
                eventId = StringDecoder.decode("");
                break;
            case 0:
                eventId = StringDecoder.decode("");
                break;
        }
        if (TextUtils.isEmpty(eventId)) {
            return;
        }

        // If params holds a nested object under this key, it is removed and each of its entries is
        // copied to the top level, overwriting any existing key with the same name.
        JSONObject json_statistics_data = params.optJSONObject(StringDecoder.decode(""));
        if(json_statistics_data != null) {
            params.remove(StringDecoder.decode(""));

            try {
                Iterator<String> sIterator = json_statistics_data.keys();
                while (sIterator.hasNext()) {
                    String key = sIterator.next();
                    params.put(key, json_statistics_data.opt(key));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        StatisticsProvider.getStatistics().execUpload(appContext, eventId,params);
    }

    /** 上报一个已备好参数的事件（AdConfigNetController） */
    public void report(String eventName, JSONObject params) {
        // Sends the name and params unchanged, without uploadEvent's added fields.
        StatisticsProvider.getStatistics().execUpload(appContext, eventName, params);
    }

    /**
     * 上报广告SDK自身的事件
     */
    public void reportAd(String AdId, String eventMethodName, String param, int errCode, Map<String, Object> moreParams) {
        // Type 3 selects the matching event id in uploadEvent.
        reportEvent(AdId,eventMethodName, param, errCode, 3, null, moreParams);
    }

    /**
     *上报广告请求事件
     *
     * @param errCode  如果失败,传递错误码
     * @param extPrams  新增字段传递
     */
    public void reportAdRequest(SceneAdRequest sceneAdRequest, String eventMethodName, String param, int errCode, Map<String,Object> moreParams,final Map<String,Object> extPrams) {
        // Type 0; the scene request supplies both the ad id and the entrance and source fields.
        uploadEvent(sceneAdRequest.getSceneAdIdInt(), eventMethodName, param, errCode, 0, sceneAdRequest, moreParams,extPrams);
    }

    /**
     * 上报广告获取展示事件
     *
     * @param errCode  如果失败,传递错误码
     * @param extPrams 新增字段传递
     */
    public void reportAdShow(SceneAdRequest sceneAdRequest, String eventMethodName, String param, int errCode, Map<String,Object> moreParams,final Map<String,Object> extPrams) {
        // Type 1, with the same scene request fields as a request event.
        uploadEvent(sceneAdRequest.getSceneAdIdInt(), eventMethodName, param, errCode, 1, sceneAdRequest, moreParams,extPrams);
    }

    /**
     * 上报广告点击事件
     */
    public void reportAdClick(SceneAdRequest sceneAdRequest, String eventMethodName, String param, int errCode, Map<String,Object> moreParams,final Map<String,Object> extPrams) {
        // Type 4, with the same scene request fields.
        uploadEvent(sceneAdRequest.getSceneAdIdInt(), eventMethodName, param, errCode, 4, sceneAdRequest, moreParams,extPrams);
    }

    /**
     * 上报视频广告事件
     */
    public void reportAdVideo(String adId, String eventMethodName, String param, int errCode, Map<String,Object> moreParams) {
        // Type 5, with no scene request, so entrance and source are absent.
        uploadEvent(adId, eventMethodName, param, errCode, 5, null, moreParams, null);
    }

    /**
     * 立即上报
     */
    public void flushEvents(int enforcePageId, String enforcePageName, String enforceEventId,String enforceTag,String enforcePagePath) {
        // Delegates to the session tracker created in the constructor.
        sessionTracker.flush();
    }
}
