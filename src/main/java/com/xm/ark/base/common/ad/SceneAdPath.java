package com.xm.ark.base.common.ad;

import java.io.Serializable;

/**
 * Where an ad request comes from: the activity's source and its entrance.
 */
public class SceneAdPath implements Serializable {

    private String activitySource;
    private String activityEntrance;

    public SceneAdPath() {
    }

    public SceneAdPath(String activitySource, String activityEntrance) {
        this.activitySource = activitySource;
        this.activityEntrance = activityEntrance;
    }

    public SceneAdPath(SceneAdPath other) {
        if (other != null) {
            this.activitySource = other.activitySource;
            this.activityEntrance = other.activityEntrance;
        }
    }

    public String getActivitySource() {
        return activitySource;
    }

    public void setActivitySource(String activitySource) {
        this.activitySource = activitySource;
    }

    public String getActivityEntrance() {
        return activityEntrance;
    }

    public void setActivityEntrance(String activityEntrance) {
        this.activityEntrance = activityEntrance;
    }

    @Override
    public String toString() {
        return "SceneAdPath{" + activitySource + ',' + activityEntrance + '}';
    }
}
