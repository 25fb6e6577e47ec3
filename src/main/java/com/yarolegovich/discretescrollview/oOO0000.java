package com.yarolegovich.discretescrollview;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Delegates child and layout operations to a {@link RecyclerView.LayoutManager}.
 */
public class oOO0000 {

    private RecyclerView.LayoutManager oOO0000;

    public oOO0000(@NonNull RecyclerView.LayoutManager manager) {
        oOO0000 = manager;
    }

    public void oo0OOo0o(int offset) {
        oOO0000.offsetChildrenVertical(offset);
    }

    public void oo00000O() {
        oOO0000.requestLayout();
    }

    public void oOO0000(View view) {
        oOO0000.attachView(view);
    }

    public void oO0oooo0(View view, int l, int t, int r, int b) {
        oOO0000.layoutDecoratedWithMargins(view, l, t, r, b);
    }

    public void ooO0000(RecyclerView.Recycler recycler) {
        oOO0000.detachAndScrapAttachedViews(recycler);
    }

    public void ooOOoooo() {
        oOO0000.removeAllViews();
    }

    public int oo000OOO() {
        return oOO0000.getWidth();
    }

    public View oOOoo0O0(int i) {
        return oOO0000.getChildAt(i);
    }

    public void oO00o0(RecyclerView.Recycler recycler) {
        oOO0000.removeAndRecycleAllViews(recycler);
    }

    public int oOoOO0OO(View view) {
        return oOO0000.getPosition(view);
    }

    public void ooO0O0o0(RecyclerView.SmoothScroller scroller) {
        oOO0000.startSmoothScroll(scroller);
    }

    public int oO00oooo() {
        return oOO0000.getItemCount();
    }

    public int o0OoO00o() {
        return oOO0000.getHeight();
    }

    public int o0O0oooO() {
        return oOO0000.getChildCount();
    }

    public View ooO0ooO(int pos, RecyclerView.Recycler recycler) {
        View viewToAdd = recycler.getViewForPosition(pos);
        oOO0000.addView(viewToAdd);
        oOO0000.measureChildWithMargins(viewToAdd, 0, 0);
        return viewToAdd;
    }

    public void o00o00o0(View child) {
        oOO0000.detachView(child);
    }

    public void oO0oo0O0(View child,
                         RecyclerView.Recycler recycler) {
        oOO0000.detachAndScrapView(child, recycler);
    }

    public void ooOoO0oO(int offset) {
        oOO0000.offsetChildrenHorizontal(offset);
    }

    public int oOOo000O(View view) {
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        return oOO0000.getDecoratedMeasuredWidth(view)
                + lp.leftMargin + lp.rightMargin;
    }

    public int O0O0O0O(View view) {
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        return oOO0000.getDecoratedMeasuredHeight(view)
                + lp.topMargin + lp.bottomMargin;
    }

}
