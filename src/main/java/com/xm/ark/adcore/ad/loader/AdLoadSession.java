/*
 * Holds every setting and collaborator for one ad load as a mutable bean, with Lombok @Data
 * generating accessors, equals, hashCode and toString over all fields. copy() duplicates a session
 * field by field, so the copy's fields can be reassigned without touching the original.
 */
package com.xm.ark.adcore.ad.loader;

import android.content.Context;

import androidx.annotation.Nullable;

import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener2;
import com.xm.ark.base.common.ad.SceneAdRequest;

import lombok.Data;

/**
 * 描述 请求实体类
 **/
@Data
public class AdLoadSession {

    /**
     * 广告对象
     */
    private AdWorker adWorker;

    private int loadCount;

    private String sourceTag;

    private String requestId;

    /**
     * 数据实体对象提供的回调接口
     */
    @Nullable
    private IAdListener2 listener;

    /**
     * 上下文
     */
    private Context context;

    private AdWorkerParams workerParams;

    private String slotKey;

    private int timeout;

    private String placementId;

    private boolean autoLoad;

    private String adScene;

    private boolean enabled;

    private int priority;

    private AdRequestKey requestKey;

    /**
     * The version and flags fields are fixed at zero and have no setters, so equality between two
     * keys depends only on request and timestamp.
     */
    @Data
    public static class AdRequestKey {
        private final int version = 0;
        private final int flags = 0;
        private SceneAdRequest request;
        private long timestamp;
    }

    /**
     * Shallow copy: primitive values are duplicated, while worker, listener, context, params and
     * key are shared references.
     */
    public AdLoadSession copy() {
        AdLoadSession session = new AdLoadSession();
        session.setAdWorker(adWorker);
        session.setLoadCount(loadCount);
        session.setSourceTag(this.sourceTag);
        session.setRequestId(this.requestId);
        session.setListener(this.listener);
        session.setContext(this.context);
        session.setWorkerParams(this.workerParams);
        session.setSlotKey(this.slotKey);
        session.setTimeout(this.timeout);
        session.setPlacementId(this.placementId);
        session.setAutoLoad(this.autoLoad);
        session.setAdScene(this.adScene);
        session.setEnabled(this.enabled);
        session.setPriority(this.priority);
        // Both sessions hold the same AdRequestKey, so calling setTimestamp on either one's key
        // changes both.
        session.setRequestKey(this.requestKey);
        return session;
    }
}
