package com.obraren.tool.bucket;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The product's identity and start settings that the app gives the tool library at start:
 * product id and name, channel, app key, device ids it already knows, the activities it owns.
 */
public final class BucketConfig {

    private final String channelId;
    private final boolean debug;
    private final String androidId;
    private final String idfv;
    private final String ocode;
    private final String pkg;
    private final String ver;
    private final String oaid;
    private final String imei;
    private final int prod;
    private final String ouid;
    private final String campaignId;
    private final String product;
    private final String channel;
    private final String name;
    private final String key;
    private final List<Class<? extends Activity>> activityList;
    private final int adSiteId;
    private final boolean mainProcess;
    private final Class<? extends Activity> suspendActivity;
    private final boolean immediateRun;
    private final String mainProcessName;

    private BucketConfig(Builder b) {
        channelId = b.channelId;
        debug = b.debug;
        androidId = b.androidId;
        idfv = b.idfv;
        ocode = b.ocode;
        pkg = b.pkg;
        ver = b.ver;
        oaid = b.oaid;
        imei = b.imei;
        prod = b.prod;
        ouid = b.ouid;
        campaignId = b.campaignId;
        product = b.product;
        channel = b.channel;
        name = b.name;
        key = b.key;
        activityList = Collections.unmodifiableList(new ArrayList<>(b.activityList));
        adSiteId = b.adSiteId;
        mainProcess = b.mainProcess;
        suspendActivity = b.suspendActivity;
        immediateRun = b.immediateRun;
        mainProcessName = b.mainProcessName;
    }

    public String getChannelId() {
        return channelId;
    }

    public boolean isDebug() {
        return debug;
    }

    public String getAndroidId() {
        return androidId;
    }

    public String getIdfv() {
        return idfv;
    }

    public String getOcode() {
        return ocode;
    }

    public String getPkg() {
        return pkg;
    }

    public String getVer() {
        return ver;
    }

    public String getOaid() {
        return oaid;
    }

    public String getImei() {
        return imei;
    }

    /** The product's icon resource. */
    public int getProd() {
        return prod;
    }

    public String getOuid() {
        return ouid;
    }

    public String getCampaignId() {
        return campaignId;
    }

    /** The product id. */
    public String getProduct() {
        return product;
    }

    public String getChannel() {
        return channel;
    }

    public String getName() {
        return name;
    }

    public String getKey() {
        return key;
    }

    public List<Class<? extends Activity>> getActivityList() {
        return activityList;
    }

    public int getAdSiteId() {
        return adSiteId;
    }

    public boolean isMainProcess() {
        return mainProcess;
    }

    public Class<? extends Activity> getSuspendActivity() {
        return suspendActivity;
    }

    public boolean isImmediateRun() {
        return immediateRun;
    }

    public String getMainProcessName() {
        return mainProcessName;
    }

    public static final class Builder {
        private String channelId;
        private boolean debug;
        private String androidId;
        private String idfv;
        private String ocode;
        private String pkg;
        private String ver;
        private String oaid;
        private String imei;
        private int prod;
        private String ouid;
        private String campaignId;
        private String product;
        private String channel;
        private String name;
        private String key;
        private List<Class<? extends Activity>> activityList = new ArrayList<>();
        private int adSiteId;
        private boolean mainProcess;
        private Class<? extends Activity> suspendActivity;
        private boolean immediateRun;
        private String mainProcessName;

        public Builder channelId(String v) {
            channelId = v;
            return this;
        }

        public Builder isDebug(boolean v) {
            debug = v;
            return this;
        }

        public Builder androidId(String v) {
            androidId = v;
            return this;
        }

        public Builder idfv(String v) {
            idfv = v;
            return this;
        }

        public Builder ocode(String v) {
            ocode = v;
            return this;
        }

        public Builder pkg(String v) {
            pkg = v;
            return this;
        }

        public Builder ver(String v) {
            ver = v;
            return this;
        }

        public Builder oaid(String v) {
            oaid = v;
            return this;
        }

        public Builder imei(String v) {
            imei = v;
            return this;
        }

        public Builder prod(int v) {
            prod = v;
            return this;
        }

        public Builder ouid(String v) {
            ouid = v;
            return this;
        }

        public Builder campaignId(String v) {
            campaignId = v;
            return this;
        }

        public Builder product(String v) {
            product = v;
            return this;
        }

        public Builder channel(String v) {
            channel = v;
            return this;
        }

        public Builder name(String v) {
            name = v;
            return this;
        }

        public Builder key(String v) {
            key = v;
            return this;
        }

        public Builder activityList(List<? extends Class<? extends Activity>> v) {
            activityList = v == null ? new ArrayList<>() : new ArrayList<>(v);
            return this;
        }

        public Builder adSiteId(int v) {
            adSiteId = v;
            return this;
        }

        public Builder isMainProcess(boolean v) {
            mainProcess = v;
            return this;
        }

        public Builder suspendActivity(Class<? extends Activity> v) {
            suspendActivity = v;
            return this;
        }

        public Builder immediateRun(boolean v) {
            immediateRun = v;
            return this;
        }

        public Builder mainProcessName(String v) {
            mainProcessName = v;
            return this;
        }

        public BucketConfig build() {
            return new BucketConfig(this);
        }
    }
}
