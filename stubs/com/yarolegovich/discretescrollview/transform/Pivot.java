// Stand-in for discrete-scrollview 1.5 (com.yarolegovich.discretescrollview.transform.Pivot), not served: a pivot point
// on one axis of an item view, set on the view before the tree's ScaleTransformer scales it.
package com.yarolegovich.discretescrollview.transform;

import android.view.View;

public class Pivot {
    private final boolean xAxis;
    private final int edge;

    private Pivot(boolean xAxis, int edge) {
        this.xAxis = xAxis;
        this.edge = edge;
    }

    public void setOn(View view) {
        if (xAxis) {
            view.setPivotX(edge < 0 ? 0 : edge == 0 ? view.getWidth() * 0.5f : view.getWidth());
        } else {
            view.setPivotY(edge < 0 ? 0 : edge == 0 ? view.getHeight() * 0.5f : view.getHeight());
        }
    }

    public enum X {
        LEFT(-1), CENTER(0), RIGHT(1);

        private final int edge;

        X(int edge) {
            this.edge = edge;
        }

        public Pivot create() {
            return new Pivot(true, edge);
        }
    }

    public enum Y {
        TOP(-1), CENTER(0), BOTTOM(1);

        private final int edge;

        Y(int edge) {
            this.edge = edge;
        }

        public Pivot create() {
            return new Pivot(false, edge);
        }
    }
}
