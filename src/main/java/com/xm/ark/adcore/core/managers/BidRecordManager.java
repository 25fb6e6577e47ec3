/*
 * Keeps one recent bid record for each ad position type (ecpm, source type, session ids, shown
 * flag) and stores the whole map as JSON in an MMKV store so it outlives the process. The
 * constructor reloads that JSON. notifyLoaded and notifyShowed change entries, and every change
 * calls saveRecords, which rewrites the full map on a worker thread. getBaiduParams turns a fresh
 * record into request parameters and drops records older than a day.
 */
package com.xm.ark.adcore.core.managers;

import android.text.TextUtils;
import android.util.ArrayMap;

import androidx.annotation.Keep;

import com.alibaba.fastjson.JSON;
import com.quavafen.callshow.StringDecoder;
import com.tencent.mmkv.MMKV;
import com.xm.ark.adcore.ad.loader.config.AdConfigManager;
import com.xm.ark.base.utils.MMKVUtils;
import com.xm.ark.base.utils.log.LogUtils;
import com.xm.ark.base.utils.thread.ThreadUtils;

import java.util.Map;
import java.util.concurrent.ConcurrentSkipListMap;

import unnamed.ErrorFormatter;

public class BidRecordManager {
    private static final String logTag = StringDecoder.decode("");
    private static final String recordsKey;

    /**
     * A concurrent map lets saveRecords iterate on the worker thread while callers modify it,
     * without ConcurrentModificationException. It rejects null keys and values.
     */
    private final Map<Integer, BidRecordBean> bidRecords = new ConcurrentSkipListMap<>();

    private final MMKV recordStore = MMKVUtils.mmkvWithID(StringDecoder.decode(""));

    static {
        StringDecoder.decode("");
        recordsKey = StringDecoder.decode("");
    }

    private BidRecordManager() {
        // The empty default means nothing was stored yet, so the map starts empty.
        String string = recordStore.decodeString(recordsKey, "");
        if (!TextUtils.isEmpty(string)) {
            StringDecoder.decode("");
            // BidRecordMapType carries the generic type, so keys come back as Integer and values
            // as BidRecordBean rather than plain JSON objects.
            Map<Integer, BidRecordBean> map = JSON.parseObject(string, new BidRecordMapType(this));
            if (map != null && !map.isEmpty()) {
                bidRecords.putAll(map);
            }
        }
    }

    /**
     * The holder class is loaded only on the first getInstance call, which gives lazy creation
     * that the JVM runs once.
     */
    private static final class InstanceHolder {
        private static final BidRecordManager instance = new BidRecordManager();
    }

    public static BidRecordManager getInstance() {
        return InstanceHolder.instance;
    }

    private void saveRecords() {
        // Writes are asynchronous, so an update is not stored until the worker runs. Each call
        // writes the whole map.
        ThreadUtils.runInGlobalWorkThread(() -> {
            String jsonstr = JSON.toJSONString(bidRecords);
            StringDecoder.decode("");
            recordStore.encode(recordsKey, jsonstr);
        });
    }

    // A record is stale once it is older than one day
    private boolean isExpired(BidRecordBean bidRecordBean) {
        // The limit is 86,400,000 ms, and a record exactly that old still counts as fresh. If the
        // clock moves backwards the difference is negative and the record stays fresh.
        return (System.currentTimeMillis() - bidRecordBean.requestTime) > 24 * 3600 * 1000L;
    }

    /**
     * Returns null when no record exists or the record has expired. An expired record is also
     * removed and the removal is stored. The source type picks one of four parameter pairs, and
     * any other value falls to the last branch.
     */
    public ArrayMap<String, String> getBaiduParams(int adPosType, boolean isSupplement) {
        BidRecordBean bidRecordBean = bidRecords.get(adPosType);
        if (bidRecordBean != null) {
            if (!isExpired(bidRecordBean)) {
                ArrayMap<String, String> arrayMap = new ArrayMap<>();
                if (StringDecoder.decode("").equals(bidRecordBean.sourceType)) {
                    arrayMap.put(StringDecoder.decode(""), StringDecoder.decode(""));
                } else if (StringDecoder.decode("").equals(bidRecordBean.sourceType)) {
                    arrayMap.put(StringDecoder.decode(""), StringDecoder.decode(""));
                } else if (StringDecoder.decode("").equals(bidRecordBean.sourceType)) {
                    arrayMap.put(StringDecoder.decode(""), StringDecoder.decode(""));
                } else if (StringDecoder.decode("").equals(bidRecordBean.sourceType)) {
                    arrayMap.put(StringDecoder.decode(""), StringDecoder.decode(""));
                } else {
                    arrayMap.put(StringDecoder.decode(""), StringDecoder.decode(""));
                }
                // Price in hundredths, truncated. For example, ecpm 12.345 plus a loss price of
                // 0.5 gives 12.845, times 100 is about 1284.5, and the result is "1284".
                arrayMap.put(StringDecoder.decode(""), ((int) ((bidRecordBean.ecpm + AdConfigManager.getInstance().getLossPrice().doubleValue()) * 100)) + "");
                arrayMap.put(StringDecoder.decode(""), isSupplement ? StringDecoder.decode("") : StringDecoder.decode(""));
                arrayMap.put(StringDecoder.decode(""), bidRecordBean.isShowed ? StringDecoder.decode("") : StringDecoder.decode(""));
                return arrayMap;
            }
            // Only reached for an expired record.
            bidRecords.remove(adPosType);
            saveRecords();
        }
        return null;
    }

    /**
     * Arguments are stored under other field names: supplementSource becomes sessionId,
     * supplementSourceAdid becomes sourceSessionId, supplementSourceSlotid becomes adPosId and
     * supplementSourceGroup becomes adPositionId.
     */
    public void notifyLoaded(boolean isSupplement, String supplementSource,
                             String supplementSourceAdid,
                             String supplementSourceSlotid, String supplementSourceGroup, int adPosType, double ecpm,
                             String sourceType, boolean isShowed, long requestTime) {
        ErrorFormatter.formatLoadedArgs("", "", "",
                "", "", "", "",
                "", "", "");
        if (supplementSourceAdid == null || supplementSourceGroup == null) {
            return;
        }
        BidRecordBean bidRecordBean = bidRecords.get(adPosType);
        if (bidRecordBean != null && LogUtils.isLogEnable()) {
            StringDecoder.decode("");
            JSON.toJSONString(bidRecordBean);
        }
        // Replaces the stored record if there is none, it has expired, the session differs, or its
        // ecpm is lower. With a stored 10.0 in the same session, 12.0 replaces it but 10.0 or 8.0
        // keeps it.
        if (bidRecordBean == null || isExpired(bidRecordBean) || !supplementSource.equals(bidRecordBean.sessionId)
                || bidRecordBean.ecpm < ecpm) {
            bidRecords.put(adPosType, new BidRecordBean(supplementSource, supplementSourceAdid, supplementSourceSlotid,
                    supplementSourceGroup, adPosType, ecpm, sourceType, isShowed, requestTime));
            saveRecords();
        }
    }

    public void notifyShowed(String sourceSupplementSource, String supplementSourceGroup, int adPosType) {
        ErrorFormatter.formatShowedArgs("", "", "");

        // The bean is changed in place, and because the map holds the same object, saveRecords
        // picks up the new flag.
        BidRecordBean bidRecordBean = bidRecords.get(adPosType);
        if (bidRecordBean != null) {
            // Compared with sourceSessionId, which notifyLoaded filled from its
            // supplementSourceAdid argument.
            if (supplementSourceGroup != null
                    && supplementSourceGroup.equals(bidRecordBean.sourceSessionId)) {
                bidRecordBean.isShowed = true;
                saveRecords();
            }
        }
    }

    @Keep
    static class BidRecordBean {
        public String sourceSessionId;
        public String sourceType;
        public String adPositionId;
        public String adPosId;

        public double ecpm;
        public long requestTime;
        public int adPosType;
        public String sessionId;
        public boolean isShowed;

        /**
         * fastjson uses this no-argument constructor when it rebuilds records from storage.
         */
        public BidRecordBean() {
        }

        public BidRecordBean(String sessionId, String sourceSessionId, String adPosId, String adPositionId,
                             int adPosType,
                             double ecpm, String sourceType, boolean isShowed, long requestTime) {
            this.sessionId = sessionId;
            this.sourceSessionId = sourceSessionId;
            this.adPosId = adPosId;
            this.adPositionId = adPositionId;
            this.adPosType = adPosType;
            this.ecpm = ecpm;
            this.sourceType = sourceType;
            this.isShowed = isShowed;
            this.requestTime = requestTime;
        }
    }

}
