package com.yarolegovich.discretescrollview.transform;

import android.view.View;

import androidx.annotation.FloatRange;

/**
 * Scales items according to their scroll position, around their center.
 */
public class ScaleTransformer implements DiscreteScrollItemTransformer {

  private float minScale;

  private float maxMinDiff;

  private Pivot pivotX;

  private Pivot pivotY;

  public ScaleTransformer() {
    pivotX = Pivot.X.CENTER.create();
    pivotY = Pivot.Y.CENTER.create();
    minScale = 0.8f;
    maxMinDiff = 0.2f;
  }

  @Override
  public void transformItem(View item, float position) {
    pivotX.setOn(item);
    pivotY.setOn(item);

    float scale = minScale + maxMinDiff * (1 - Math.abs(position));
    item.setScaleX(scale);
    item.setScaleY(scale);
  }

  public static class Builder {

    private ScaleTransformer transformer;

    private float maxScale;

    public Builder() {
      transformer = new ScaleTransformer();
      maxScale = 1f;
    }

    public Builder setMinScale(@FloatRange(from = 0.01) float minScale) {
      transformer.minScale = minScale;
      return this;
    }

    public ScaleTransformer build() {
      transformer.maxMinDiff = maxScale - transformer.minScale;
      return transformer;
    }
  }
}
