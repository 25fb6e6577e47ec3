// Stand-in for discrete-scrollview 1.5 (com.yarolegovich.discretescrollview.transform.ScaleTransformer): scales items around their centre by their distance from the
// current position; implements the tree's item-transformer interface (transform.oOO0000).
package com.yarolegovich.discretescrollview.transform;

import android.view.View;

public class ScaleTransformer implements oOO0000 {
    private float minScale = 0.8f;
    private float maxMinDiff = 0.2f;

    @Override
    public void oOO0000(View item, float position) {
        item.setPivotX(item.getWidth() * 0.5f);
        item.setPivotY(item.getHeight() * 0.5f);
        float closenessToCenter = 1f - Math.abs(position);
        float scale = minScale + maxMinDiff * closenessToCenter;
        item.setScaleX(scale);
        item.setScaleY(scale);
    }

    public static class Builder {
        private final ScaleTransformer transformer = new ScaleTransformer();
        private float maxScale = 1f;

        public Builder setMinScale(float scale) {
            transformer.minScale = scale;
            return this;
        }

        public Builder setMaxScale(float scale) {
            maxScale = scale;
            return this;
        }

        public ScaleTransformer build() {
            transformer.maxMinDiff = maxScale - transformer.minScale;
            return transformer;
        }
    }
}
