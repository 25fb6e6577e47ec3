/*
 * Collects arc segments and, in buildPath, appends each non-null, non-empty one to an Android Path
 * in reverse of the order they were added.
 */
package unnamed;

import android.graphics.Path;

import java.util.ArrayList;
import java.util.List;

public class ArcPathBuilder {

    private List<ArcSegment> segments;

    public ArcPathBuilder() {
        this.segments = new ArrayList<>();
    }

    void addSegment(ArcSegment segment) {
        this.segments.add(segment);
    }

    public void buildPath(Path path) {
        for (int i = this.segments.size() - 1; i >= 0; i--) {
            ArcSegment segment = this.segments.get(i);
            if (!(segment == null || segment.isEmpty())) {
                // Start and end are scaled from percent and rotation from degrees to a fraction of
                // a turn, e.g. 25, 75 and 90 become 0.25, 0.75 and 0.25.
                ArcPathUtil.addArc(path, ((FloatValueHolder) segment.getStart()).getValue() / 100.0f, ((FloatValueHolder) segment.getEnd()).getValue() / 100.0f, ((FloatValueHolder) segment.getRotation()).getValue() / 360.0f);
            }
        }
    }

}
