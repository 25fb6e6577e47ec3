/*
 * Shared base for ad strategies, holding a scene id, a read-write lock, a loader set and a
 * priority for subclasses to use. initSceneId writes the scene id only while it is empty, so later
 * calls keep the first value.
 */
package unnamed;

import android.text.TextUtils;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.loader.AdLoader;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

abstract class BaseAdStrategy implements ThrottledAdSource {
    protected String sceneId;
    protected final ReadWriteLock lock = new ReentrantReadWriteLock();
    /**
     * A HashSet keeps a loader only once, by its equals and hashCode.
     */
    protected Set<AdLoader> loaders = new HashSet<>();
    protected int priority;

    public BaseAdStrategy() {
    }

    protected void initSceneId(AdLoader oneAdLoader, String name) {
        // The scene id is taken from the first loader seen
        if (TextUtils.isEmpty(this.sceneId)) {
            this.sceneId = StringDecoder.decode("") + oneAdLoader.getSceneAdId();
        }
    }
}
