package com.yarolegovich.discretescrollview.transform;

import android.view.View;

import androidx.annotation.FloatRange;

/**
 * Scales items according to their scroll position, around their center.
 */
public class oO0oo0O0 implements com.yarolegovich.discretescrollview.transform.oOO0000 {

  private float oO0oo0O0_3;

  private float o00o00o0;

  private Pivot oOO0000;

  private Pivot ooO0000;

  public oO0oo0O0() {
    oOO0000 = Pivot.X.CENTER.create();
    ooO0000 = Pivot.Y.CENTER.create();
    oO0oo0O0_3 = 0.8f;
    o00o00o0 = 0.2f;
  }

  @Override
  public void oOO0000(View item, float position) {
    oOO0000.oOO0000(item);
    ooO0000.oOO0000(item);

    float scale = oO0oo0O0_3 + o00o00o0 * (1 - Math.abs(position));
    item.setScaleX(scale);
    item.setScaleY(scale);
  }

  public static class oOO0000 {

    private oO0oo0O0 oOO0000;

    private float ooO0000;

    public oOO0000() {
      oOO0000 = new oO0oo0O0();
      ooO0000 = 1f;
    }

    public oOO0000 ooO0000(@FloatRange(from = 0.01) float minScale) {
      oOO0000.oO0oo0O0_3 = minScale;
      return this;
    }

    public oO0oo0O0 oOO0000() {
      oOO0000.o00o00o0 = ooO0000 - oOO0000.oO0oo0O0_3;
      return oOO0000;
    }
  }
}
