package unnamed;

import com.bytedance.uroi.sdk.stats.sdk.ad.enums.UROIAdEnum;
import com.xm.ark.base.utils.log.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Ad show and click reports in the form of the UROI attribution SDK. The SDK itself is not part of
 * the build, so the reports are kept (last 100) and logged.
 */
public final class UroiAdReporter {

    private static final int MAX_KEPT = 100;
    private static final List<JSONObject> REPORTS = new ArrayList<>();

    private UroiAdReporter() {
    }

    /** The reports made so far in this process, oldest first. */
    public static synchronized List<JSONObject> getReports() {
        return Collections.unmodifiableList(new ArrayList<>(REPORTS));
    }

    static synchronized void keep(JSONObject report) {
        if (REPORTS.size() >= MAX_KEPT) {
            REPORTS.remove(0);
        }
        REPORTS.add(report);
    }

    public static final class Builder {
        private String adId;
        private UROIAdEnum.Operate operate;
        private UROIAdEnum.ADN adn;
        private boolean showEvent;
        private String entranceId;
        private String sdkVersion;
        private String extraId;
        private UROIAdEnum.UnionType unionType;
        private String price;

        public Builder setAdId(String adId) {
            this.adId = adId;
            return this;
        }

        public Builder setOperate(UROIAdEnum.Operate operate) {
            this.operate = operate;
            return this;
        }

        public Builder setAdn(UROIAdEnum.ADN adn) {
            this.adn = adn;
            return this;
        }

        public Builder setShowEvent(boolean showEvent) {
            this.showEvent = showEvent;
            return this;
        }

        public Builder setEntranceId(String entranceId) {
            this.entranceId = entranceId;
            return this;
        }

        public Builder setSdkVersion(String sdkVersion) {
            this.sdkVersion = sdkVersion;
            return this;
        }

        public Builder setExtraId(String extraId) {
            this.extraId = extraId;
            return this;
        }

        public Builder setUnionType(UROIAdEnum.UnionType unionType) {
            this.unionType = unionType;
            return this;
        }

        public Builder setPrice(String price) {
            this.price = price;
            return this;
        }

        public void report() {
            JSONObject json = new JSONObject();
            try {
                json.put("adId", adId);
                json.put("operate", operate == null ? null : operate.name());
                json.put("adn", adn == null ? null : adn.name());
                json.put("showEvent", showEvent);
                json.put("entranceId", entranceId);
                json.put("sdkVersion", sdkVersion);
                json.put("extraId", extraId);
                json.put("unionType", unionType == null ? null : unionType.name());
                json.put("price", price);
            } catch (JSONException ignored) {
                // every value is a plain type
            }
            keep(json);
            if (LogUtils.isLogEnable()) {
                LogUtils.logd(UroiAdReporter.class.getSimpleName(), json.toString());
            }
        }
    }
}
