/*
 * Abstract AdLoader base that adds reporting helpers for subclasses. It maps a loader's eCPM and
 * source type into a parameter map, parses a price into an eCPM state and turns that state into a
 * level label. It also builds Baidu request extras from bid records and fills the statistics bean
 * with advertiser details read by reflection from the subclass's ad object. parseEcpm writes the
 * shared ecpm field and getEcpmLevel reads it, so the level reflects the last parse.
 */
package unnamed;

import android.content.Context;
import android.util.ArrayMap;

import androidx.annotation.Nullable;

import com.baidu.mobads.sdk.api.RequestParameters;
import com.blankj.utilcode.util.ReflectUtils;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.core.IAdListener2;
import com.xm.ark.adcore.core.bean.ErrorInfo;
import com.xm.ark.adcore.core.managers.BidRecordManager;

import java.util.HashMap;

abstract class StatsAdLoader extends AdLoader {
    public StatsAdLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionId, IAdListener adListener, AdWorkerParams requestParameter, String instanceKey) {
        super(context, adSource, positionId, adListener, requestParameter, instanceKey);
    }

    /**
     * States: Double.MIN_VALUE means never parsed, -1 an empty price, -2 an unparsable one, and
     * any other value is price divided by 100. Double.MIN_VALUE is the smallest positive double,
     * not the most negative.
     */
    private double ecpm = Double.MIN_VALUE;

    /**
     * eCPM is scaled by 100 and truncated, so 12.345 becomes 1234. Source type gets code 1 to 5 or
     * 9 from the first matching decoded name, else 10. A null loader yields an empty map.
     */
    protected HashMap<String, Object> buildEcpmParams(AdLoader adLoader) {
        HashMap<String, Object> map = new HashMap<>();
        if (null != adLoader) {
            map.put(StringDecoder.decode(""), (int) (adLoader.getEcpm() * 100));
            String sourceType = adLoader.getSource().getSourceType();
            if (StringDecoder.decode("").equals(sourceType)) {
                map.put(StringDecoder.decode(""), 1);
            } else if (StringDecoder.decode("").equals(sourceType)) {
                map.put(StringDecoder.decode(""), 2);
            } else if (StringDecoder.decode("").equals(sourceType)) {
                map.put(StringDecoder.decode(""), 3);
            } else if (StringDecoder.decode("").equals(sourceType)) {
                map.put(StringDecoder.decode(""), 4);
            } else if (StringDecoder.decode("").equals(sourceType)) {
                map.put(StringDecoder.decode(""), 5);
            } else if (StringDecoder.decode("").equals(sourceType)) {
                map.put(StringDecoder.decode(""), 9);
            } else {
                map.put(StringDecoder.decode(""), 10);
            }
        }
        return map;
    }

    final boolean isBidding() {
        // property is inherited from AdLoader; the value 5 marks bidding.
        return property == 5;
    }

    /**
     * An IAdListener2 receives the code and message in an ErrorInfo, a plain listener gets the
     * bare callback, and a null listener gets nothing.
     */
    protected void notifyShowFailed(int code, String msg) {
        if (adListener != null) {
            if (adListener instanceof IAdListener2) {
                IAdListener2 l2 = (IAdListener2) adListener;
                l2.onAdShowFailed(new ErrorInfo(code, msg));
            } else {
                adListener.onAdShowFailed();
            }
        }
    }

    /**
     * -1 gives one label and never-parsed splits by bidding mode. The else branch covers both a
     * parsed price and the -2 failure state.
     */
    final String getEcpmLevel() {
        String ret;
        if (ecpm == -1) {
            ret = StringDecoder.decode("");
        } else if (ecpm == Double.MIN_VALUE) {
            if (isBidding()) {
                ret = StringDecoder.decode("");
            } else {
                ret = StringDecoder.decode("");
            }
        } else {
            ret = StringDecoder.decode("");
        }
        return ret;
    }

    abstract protected Object getAdObject() throws Throwable;

    /**
     * 构建百度广告的req参数
     */
    protected RequestParameters.Builder buildBaiduRequest() {
        RequestParameters.Builder requestParametersBuilder = new RequestParameters.Builder();
        // Parameters are looked up by positionType and bidding mode. With a null map the builder
        // is returned without extras and the bean is left untouched.
        ArrayMap<String, String> requestParams = BidRecordManager.getInstance().getBaiduParams(positionType, isBidding());
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        if (null != requestParams) {
            requestParams.toString();
        }
        if (null != requestParams) {
            // Four decoded keys are copied into custom extensions, and the full map text is stored
            // as the request id in the statistics bean.
            requestParametersBuilder
                    .addCustExt(StringDecoder.decode(""), requestParams.get(StringDecoder.decode("")))
                    .addCustExt(StringDecoder.decode(""), requestParams.get(StringDecoder.decode("")))
                    .addCustExt(StringDecoder.decode(""), requestParams.get(StringDecoder.decode("")))
                    .addCustExt(StringDecoder.decode(""), requestParams.get(StringDecoder.decode("")));
            mStatisticsAdBean.setCsjRequestId(requestParams.toString());
        }
        return requestParametersBuilder;
    }

    final double parseEcpm(@Nullable String price) {
        if (price == null || price.isEmpty()) {
            this.ecpm = -1;
        } else {
            try {
                // "1234" becomes 12.34, null or "" gives -1, and "abc" throws
                // NumberFormatException, giving -2. The stored value is also returned.
                this.ecpm = Double.parseDouble(price);
                this.ecpm /= 100.0;
            } catch (Exception e) {
                this.ecpm = -2;
            }
        }
        return this.ecpm;
    }

    @Override
    protected void setAdvertisersEvent() {
        String title = null;
        String description = null;
        String appName = null;
        String packageName = null;
        String developerName = null;
        Object version = null;
        Object object = null;
        try {
            // Any Throwable leaves object null, so every bean field below is set to null.
            object = getAdObject();
        } catch (Throwable e) {
            StringDecoder.decode("");
        }
        if (null != object) {
            ReflectUtils reflectUtils = ReflectUtils.reflect(object);

            // Fields are read by decoded names. Non-String values become null, while version keeps
            // any type and is not written to the bean.
            Object titleObj = reflectUtils.field(StringDecoder.decode("")).get();
            Object descriptionObj = reflectUtils.field(StringDecoder.decode("")).get();
            Object appNameObj = reflectUtils.field(StringDecoder.decode("")).get();
            Object packageNameObj = reflectUtils.field(StringDecoder.decode("")).get();
            Object developerNameObj = reflectUtils.field(StringDecoder.decode("")).get();
            Object versionObj = reflectUtils.field(StringDecoder.decode("")).get();

            title = titleObj instanceof String ? (String) titleObj : null;
            description = descriptionObj instanceof String ? (String) descriptionObj : null;
            appName = appNameObj instanceof String ? (String) appNameObj : null;
            packageName = packageNameObj instanceof String ? (String) packageNameObj : null;
            developerName = developerNameObj instanceof String ? (String) developerNameObj : null;
            version = versionObj;
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(StringDecoder.decode(""))
                    .append(positionId)
                    .append(StringDecoder.decode(""))
                    .append(title)
                    .append(StringDecoder.decode(""))
                    .append(description)
                    .append(StringDecoder.decode(""))
                    .append(appName)
                    .append(StringDecoder.decode(""))
                    .append(packageName)
                    .append(StringDecoder.decode(""))
                    .append(developerName)
                    .append(StringDecoder.decode(""))
                    .append(version);
        }
        // These setters always run, overwriting earlier bean values even when no ad object was
        // available.
        mStatisticsAdBean.setAdAppName(appName);//应用名称
        mStatisticsAdBean.setAdAppDeveloperName(developerName);//开发者名称
        mStatisticsAdBean.setAdAppPackageName(packageName);
        mStatisticsAdBean.setAdDesc(description);
        mStatisticsAdBean.setAdTitle(title);
    }
}
