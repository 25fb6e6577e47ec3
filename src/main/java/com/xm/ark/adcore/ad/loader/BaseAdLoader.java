package com.xm.ark.adcore.ad.loader;

import android.content.Context;

import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.base.common.ad.SceneAdRequest;

public abstract class BaseAdLoader extends AbstractChainAdLoader {

    protected PositionConfigBean positionConfig;

    protected boolean loaded;

    protected AdLoadSession params;

    /** The session the layer was made from (copied for the layers after it). */
    protected final AdLoadSession loadSession;
    /** The request that the layer loads for, and how long its config took. */
    protected final RequestState requestState = new RequestState();
    protected final Context appContext;
    /** The request session of the layer. */
    protected final String sessionId;
    /** The position id of the layer's requests (shadows the root's request key). */
    protected final String requestKey;

    public BaseAdLoader(AdLoadSession params) {
        super(params);
        this.params = params;
        this.loadSession = params;
        this.appContext = params.getContext();
        this.sessionId = params.getPlacementId();
        this.requestKey = params.getRequestId();
        AdLoadSession.AdRequestKey key = params.getRequestKey();
        if (key != null) {
            requestState.setSceneAdRequest(key.getRequest());
            requestState.setRequestTimeCost(key.getTimestamp());
        }
    }

    public int getAdMode() {
        return adMode;
    }

    /** The request of a layer and the time its position config took. */
    public static class RequestState {
        private SceneAdRequest sceneAdRequest;
        private long requestTimeCost;

        public SceneAdRequest getSceneAdRequest() {
            return sceneAdRequest;
        }

        public void setSceneAdRequest(SceneAdRequest sceneAdRequest) {
            this.sceneAdRequest = sceneAdRequest;
        }

        public long getRequestTimeCost() {
            return requestTimeCost;
        }

        public void setRequestTimeCost(long requestTimeCost) {
            this.requestTimeCost = requestTimeCost;
        }
    }
}
