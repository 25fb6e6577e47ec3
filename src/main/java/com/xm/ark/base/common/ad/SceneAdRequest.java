package com.xm.ark.base.common.ad;

/**
 * An ad position the app asks for, with the path it is asked from.
 */
public class SceneAdRequest {

    private final String adProductId;
    private SceneAdPath adPath;

    public SceneAdRequest(String adProductId) {
        this(adProductId, null);
    }

    public SceneAdRequest(String adProductId, SceneAdPath adPath) {
        this.adProductId = adProductId;
        this.adPath = adPath != null ? new SceneAdPath(adPath) : new SceneAdPath();
    }

    public String getAdProductId() {
        return adProductId;
    }

    /** The scene's ad id, as the statistics read it (they parse it to a number). */
    public String getSceneAdIdInt() {
        return adProductId;
    }

    public SceneAdPath getAdPath() {
        return adPath;
    }

    public void setAdPath(SceneAdPath adPath) {
        this.adPath = adPath != null ? new SceneAdPath(adPath) : new SceneAdPath();
    }

    public String getActivitySource() {
        return adPath.getActivitySource();
    }

    public void setActivitySource(String activitySource) {
        adPath.setActivitySource(activitySource);
    }

    public String getActivityEntrance() {
        return adPath.getActivityEntrance();
    }

    public void setActivityEntrance(String activityEntrance) {
        adPath.setActivityEntrance(activityEntrance);
    }
}
